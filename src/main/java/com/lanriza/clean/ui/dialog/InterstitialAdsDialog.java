/*
 * Shows an uncancelable full-screen waiting animation, then closes itself after a short countdown.
 * The constructor loads the animation, and show() starts it and posts the first tick. Each tick
 * lowers mSecond and reschedules itself until the count drops below -1. At that point it stops the
 * animation, fires the ok listener and dismisses.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanriza.clean.R;
import com.lanriza.kit.dialog.FullScreenDialog;

public class InterstitialAdsDialog extends FullScreenDialog<TextView, String> {

    @BindView(R.id.lottie)
    LottieAnimationView lottieView;
    /**
     * Countdown seed: with ticks at once, +400 ms and +800 ms, the count goes 1→0 (reschedule),
     * 0→-1 (reschedule), then -1→-2 (finish), so the dialog closes about 800 ms after show().
     */
    int mSecond = 1;
    String key;
    public InterstitialAdsDialog(@NonNull Activity activity, String key) {
        super(activity,R.layout.dialog_interstitial);
        this.key = key;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // lottieView must already be bound by the FullScreenDialog constructor for these calls to
        // work.
        lottieView.setAnimation("waiting_ads.json");
        lottieView.setSpeed(5);
    }

    @Override
    public void show() {
        try {
            super.show();
            if(lottieView!=null){
                lottieView.playAnimation();
            }
            // If super.show() throws, this line is skipped, so the countdown does not start.
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getCancelViewId() {
        return 0;
    }

    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(lottieView == null) {
                return;
            }
            // Clears the pending ticks and stops the countdown once the host activity is finishing
            // or destroyed, so no dismiss runs for it.
            if (((Activity)lottieView.getContext()).isDestroyed() || ((Activity)lottieView.getContext()).isFinishing()) {
                if(mHandler!=null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                return;
            }
            mSecond--;
            if(mSecond>=-1){
                mHandler.sendEmptyMessageDelayed(0,400);
            }else{
                if(lottieView!=null) {
                    lottieView.cancelAnimation();
                }
                if(okClickListener!=null) {
                    // The listener gets a null view, so it must not use its argument.
                    okClickListener.onClick(null);
                }
                dismiss();
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    @Override
    protected int getOkViewId() {
        return R.id.ok;
    }

}
