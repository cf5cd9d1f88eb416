/*
 * Drives the photo-garbage scan screen. initView shows a mode dialog: its deep and quick buttons
 * reveal the loading animation and progress views and ask the host PhotoGarbageCleanActivity to
 * scan, and its other button finishes the activity. The activity then feeds progress through
 * setPro. Once the progress view reports 100 or more, the screen shows the completion text, stops
 * its animations through end() and posts message 0 to handler after 650 ms. The handler asks the
 * activity whether getDatas() holds and, if it does, tells the activity to end the transition.
 */
package com.lanriza.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.dialog.PhotoScanModelDialog;
import com.lanriza.clean.widget.AutoIncreaseProTextView;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.kit.base.BaseTransitions;
import com.z048.common.utils.Logger;

public class ScannPhotoGarbageTransitions extends BaseTransitions {
    @BindView(R.id.progress)
    AutoIncreaseProTextView mAutoIncreaseProTextView;
    @BindView(R.id.progress_sub)
    TextView mTvProSub;
    @BindView(R.id.textView29)
    TextView mTvSub;

    @Override
    public void end() {
        if (mAutoIncreaseProTextView != null) {
            mAutoIncreaseProTextView.release();
        }
        // Listeners are removed only while the animation is still running; after that, the
        // completion check in initLottie's onAnimationStart no longer fires.
        if (mLoadingAnimateView != null && mLoadingAnimateView.isAnimating()) {
            mLoadingAnimateView.cancelAnimation();
            mLoadingAnimateView.removeAllAnimatorListeners();
        }
    }

    public void auoIncreasePro() {
        if (mAutoIncreaseProTextView != null) {
            mAutoIncreaseProTextView.startAuto();
        }
    }

    public void setPro(float pro) {
        mAutoIncreaseProTextView.setProgress(pro);
        // Tests the view's own current value rather than the argument, so completion follows
        // whatever the view reports after setProgress.
        if (mAutoIncreaseProTextView.getCurrentPro() >= 100) {
            mTvSub.setText(R.string.scan_compelete);
            end();
            // Clearing pending message 0 first leaves only one pending message when setPro is
            // called repeatedly at 100, and each call restarts the 650 ms wait.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 650);
        }
    }


    @BindView(R.id.loading)
    LoadingAnimateView mLoadingAnimateView;
    PhotoScanModelDialog mPhotoScanModelDialog;

    @Override
    public void initView(View view) {
        mPhotoScanModelDialog = new PhotoScanModelDialog((Activity) view.getContext());
        View.OnClickListener onClickListener = v -> {
            if (mLoadingAnimateView == null) return;
            // Any other clicked view, such as the cancel button, finishes the host activity; only
            // a deep click dismisses the dialog here.
            if (v.getId() == R.id.deep || v.getId() == R.id.quick) {
                initLottie();
                ((PhotoGarbageCleanActivity) getContext()).scan(v.getId() == R.id.deep);
                if (v.getId() == R.id.deep) {
                    mPhotoScanModelDialog.dismiss();
                }
            } else {
                ((Activity) v.getContext()).finish();
            }
        };
        mPhotoScanModelDialog.setOkClickListener(onClickListener);
        mPhotoScanModelDialog.setDeepClickListener(onClickListener);
        mPhotoScanModelDialog.setCancelClickListener(onClickListener);
        mPhotoScanModelDialog.show();
    }

    void initLottie() {
        mLoadingAnimateView.setVisibility(View.VISIBLE);
        mAutoIncreaseProTextView.setVisibility(View.VISIBLE);
        mTvProSub.setVisibility(View.VISIBLE);
        mTvSub.setVisibility(View.VISIBLE);
        // Appends three dots to the current text on every call, so a second mode click adds a
        // second set.
        mTvSub.setText(mTvSub.getText().toString() + "...");
        mLoadingAnimateView.startAnimate();
        mLoadingAnimateView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Skips the check once the host activity is gone or finishing.
                if (getContext() == null || ((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed()) {
                    return;
                }
                // If progress had already reached 100 when the animation starts, the animation is
                // cancelled at once.
                if (mAutoIncreaseProTextView.getCurrentPro() >= 100) {
                    mLoadingAnimateView.cancelAnimation();
                }
                Logger.d("currentPro==" + mAutoIncreaseProTextView.getCurrentPro());
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.transitions_photo_garbage;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs 650 ms after setPro sees completion and returns early if the transition has no
            // context.
            if (getContext() == null) return;
            PhotoGarbageCleanActivity activity = (PhotoGarbageCleanActivity) getContext();
            if (activity.isDestroyed()) {
                return;
            }
            if (activity.getDatas()) {
                ((PhotoGarbageCleanActivity) getContext()).endTransitions();
            }
        }
    };
    private boolean mDirectDeep;
}
