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
import com.lanriza.clean.widget.AutoIncreaseProTextView;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.kit.base.BaseTransitions;

/**
 * Transition shown while a large-file scan runs. The loading animation loops without end; 400 ms
 * after setup it starts, together with the auto-increasing percentage text. On each loop repeat,
 * it asks the host LargeFileCleanActivity whether results exist, and if so it stops and ends the
 * transitions, so the screen lasts at least one full loop. setProgress forwards scan progress. end
 * tears down the text, the animation listeners and any pending delayed start.
 */
public class ScannLargeFilesTransitions extends BaseTransitions {
    @BindView(R.id.loading)
    LoadingAnimateView mLoadingAnimateView;
    @BindView(R.id.progress)
    AutoIncreaseProTextView mAutoIncreaseProTextView;
    @BindView(R.id.textView29)
    TextView mTvSub;
    /**
     * Bound to the looper of the thread that creates this object; end removes all its pending
     * posts.
     */
    Handler mHandler = new Handler();

    @Override
    public void initView(View source) {
        mLoadingAnimateView.setOther(Config.get().isIsLowRamDevice() ? "loading_circle.json" : "large.json");
        mLoadingAnimateView.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnimateView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (getContext() == null)
                    return;
                // The cast requires the host to be a LargeFileCleanActivity.
                LargeFileCleanActivity activity = (LargeFileCleanActivity) getContext();
                if (activity.isDestroyed()) {
                    return;
                }
                if (activity.getDatas()) {
                    mLoadingAnimateView.cancelAnimation();
                    ((LargeFileCleanActivity) getContext()).endTransitions();
                }
            }
        });
        mHandler.postDelayed(() -> {
            if (getContext() == null)
                return;
            if (((Activity) getContext()).isDestroyed()) {
                return;
            }
            mAutoIncreaseProTextView.startAuto();
            mLoadingAnimateView.startAnimate();
        }, 400);
    }

    public void setProgress(float progress){
        mAutoIncreaseProTextView.setProgress(progress);
        // Tests the displayed value, not the argument, so the completion subtitle appears only
        // once the text itself has reached 100.
        if (mAutoIncreaseProTextView.getCurrentPro()>=100){
            mTvSub.setText(R.string.scan_compelete);
        }
    }


    @Override
    public void end() {
        if (mAutoIncreaseProTextView != null)
            mAutoIncreaseProTextView.release();
        if (mLoadingAnimateView != null) {
            // Listeners are removed before stopping, so no repeat callback can call endTransitions
            // during teardown.
            mLoadingAnimateView.removeAllAnimatorListeners();
            if (mLoadingAnimateView.isAnimating())
                mLoadingAnimateView.stopAnimate();
        }
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.transition_scann_large;
    }
}
