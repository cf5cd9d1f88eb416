/*
 * Shows the repeat-file scan animation. initView loads a lighter asset on low-RAM devices and
 * loops it without end. At each repeat it asks the host RepeatFileActivity whether getDatas()
 * holds, and if so cancels the animation and ends the transition. The animation starts 400 ms
 * after initView unless setLottie(true) has set isStop in the meantime. setProgress updates the
 * percentage text, and end() drops the listeners, stops the animation and clears pending handler
 * work.
 */
package com.lanriza.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.kit.base.BaseTransitions;

import java.text.DecimalFormat;

public class ScannRepeatsTransitions extends BaseTransitions {
     @BindView(R.id.progress)
     TextView mTvProgress;
     @BindView(R.id.textView29)
     TextView mTvSub;
    @BindView(R.id.loading)
    LoadingAnimateView mLoadingAnimateView;

    Handler mHandler = new Handler();

    @Override
    public void initView(View view) {
        mLoadingAnimateView.setOther(Config.get().isIsLowRamDevice() ? "loading_circle.json" : "repeat_scan.json");
        // With infinite repeats the completion check runs once per loop, so the transition ends at
        // the first repeat after the data is ready.
        mLoadingAnimateView.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnimateView.addAnimatorListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationRepeat(Animator animation) {
                                                        super.onAnimationRepeat(animation);
                                                        if (getContext() == null) return;
                                                        RepeatFileActivity activity = (RepeatFileActivity) getContext();
                                                        if (activity.isDestroyed()) {
                                                            return;
                                                        }
                                                        if (activity.getDatas()) {
                                                            mLoadingAnimateView.cancelAnimation();
                                                            ((RepeatFileActivity) getContext()).endTransitions();
                                                        }
                                                    }
                                                }
        );
        // Start the animation after a short delay unless it has been stopped meanwhile
        mHandler.postDelayed(() -> {
            if (getContext() == null) return;
            if (((Activity) getContext()).isDestroyed()) {
                return;
            }
            if (!isStop)
                mLoadingAnimateView.startAnimate();
        }, 400);
    }

    boolean isStop = false;

    public void setLottie(boolean stop) {
        isStop = stop;
        if (mLoadingAnimateView != null) {
            if (stop) {
                mLoadingAnimateView.cancelAnimation();
            } else {
                // Resumes through playAnimation directly, which bypasses the 400 ms delay and the
                // isStop check in initView.
                mLoadingAnimateView.playAnimation();
            }
        }
    }

    DecimalFormat df = new DecimalFormat("#0.00");

    public void setProgress(float progress) {
        String pro;
        // Values of 100 or more show as plain "100" without decimals.
        if (progress >= 100) {
            pro = "100";
        } else {
            // Below 100 the pattern gives two decimals; for example 5 becomes "5.00", and 99.999
            // rounds to "100.00".
            pro = df.format(progress);
        }
        mTvProgress.setText(pro + "");
        if (progress >= 100) {
            mTvSub.setText(R.string.scan_compelete);
        }
    }

    @Override
    public void end() {
        if (mLoadingAnimateView != null) {
            // Listeners are removed first, so the repeat listener can no longer call
            // endTransitions after end().
            mLoadingAnimateView.removeAllAnimatorListeners();
            if (mLoadingAnimateView.isAnimating())
                mLoadingAnimateView.stopAnimate();
        }
        if (mHandler != null) {
            // A null token removes every callback and message, including the delayed start if it
            // has not run yet.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.transition_scann_repeat;
    }
}
