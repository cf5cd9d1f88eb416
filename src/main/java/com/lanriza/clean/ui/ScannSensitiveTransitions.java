/*
 * Plays the sensitive-permission scan animation, using a lighter asset on low-RAM devices, and
 * tells the host ToolBarActivity to end the transition when the animation ends; end() cancels the
 * animation.
 */
package com.lanriza.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.kit.base.BaseTransitions;
import com.lanriza.kit.base.ToolBarActivity;

public class ScannSensitiveTransitions extends BaseTransitions {
    @BindView(R.id.lottie)
    LottieAnimationView mLottie;

    @Override
    public void end() {
        mLottie.cancelAnimation();
    }

    @Override
    public void initView(View view) {
        mLottie.setAnimation(Config.get().isIsLowRamDevice() ? "loading_circle.json" : "sensitive.json");
        // A repeat count of 1 plays the animation twice before onAnimationEnd runs.
        mLottie.setRepeatCount(1);
        mLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ToolBarActivity) getContext()).endTransitions();
            }
        });
        // The listener is attached before playback starts, so the end callback cannot be missed.
        mLottie.playAnimation();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.view_transition_sensitive;
    }
}
