package com.lanriza.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.kit.base.BaseTransitions;
import com.lanriza.kit.base.ToolBarActivity;

/**
 * Transition screen with a white title over a detail background. It plays a Lottie animation, a
 * lighter asset on low-RAM devices, and when the animation ends it tells the host ToolBarActivity
 * to end the transitions. With a repeat count of 2, the animation runs three times before its end
 * callback fires.
 */
public class ScannDataTransitions extends BaseTransitions {
    @BindView(R.id.lottie)
    LottieAnimationView mLottie;
    @BindView(R.id.title)
    TextView mTv;

    @Override
    public void end() {
      mLottie.cancelAnimation();
    }

    @Override
    public void initView(View source) {
        source.setBackground(getResources().getDrawable(R.drawable.bg_top_detail_high));
        mTv.setText(getString(R.string.usage_report));
        mTv.setTextColor(getResources().getColor(android.R.color.white));
        mLottie.setAnimation(Config.get().isIsLowRamDevice() ? "loading_circle.json" : "data_monitor.json");
        mLottie.setRepeatCount(2);
        mLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ToolBarActivity) getContext()).endTransitions();
            }
        });
        // Posting with a zero delay defers playback until after the current message; it is skipped
        // if the activity is gone or destroyed by then.
        mLottie.postDelayed(() -> {
            if (getLifecycleActivity() == null){
                return;
            }
            if (getLifecycleActivity().isDestroyed()) {
                return;
            }
            mLottie.playAnimation();
        },0);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.view_transition_sensitive;
    }
}
