/*
 * Runs a timed sound-based cleaning session: the button opens a confirmation dialog, and on
 * confirm the activity plays a bundled audio file, loops a Lottie animation and counts the button
 * text from 0 to 100 percent over 51 seconds. When the count ends, the screen switches to a
 * completed state and the audio is released. After a short delay an interstitial ad is shown,
 * either behind a prompt dialog or directly. mAnimator and localMusicPlayer are shared by the
 * click handler, release, onDestroy and onBackPressed. Whether the animator is still running
 * decides if leaving needs confirmation.
 */
package com.lanriza.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.lanriza.clean.R;
import com.lanriza.clean.ad.AdsMgr;
import com.lanriza.clean.ui.dialog.ExitProcessingDialog;
import com.lanriza.clean.ui.dialog.InterstitialAdsDialog;
import com.lanriza.clean.ui.dialog.SonicCleanDialog;
import com.lanriza.clean.utils.LocalMusicPlayer;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;

public class SonicDustRemovalActivity extends DarkToolBarActivity {

    @BindView(R.id.bt)
    Button mBt;
    @BindView(R.id.lottie_layout)
    ConstraintLayout mClLottie;
    @BindView(R.id.lottie)
    LottieAnimationView mLottie;
    @BindView(R.id.compeleted)
    ImageView mIvCompeleted;
    @BindView(R.id.textView36)
    TextView mTv;

    /**
     * Prompt shown before the interstitial ad; while it is showing, back presses are ignored.
     */
    InterstitialAdsDialog mDialog;

    LocalMusicPlayer localMusicPlayer;

    /**
     * Progress animator; it stays null until the user confirms a session, so onDestroy and
     * onBackPressed check for null before using it.
     */
    ValueAnimator mAnimator;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.sonic_dust_removal));
        toolbar.setNavigationOnClickListener(view1 -> onBackPressed());

        // Loops until cancelled, either by the completion handler or by release.
        mLottie.setAnimation("vacuum_cleaner.json");
        mLottie.setRepeatCount(LottieDrawable.INFINITE);

        mBt.setOnClickListener(view -> {
            SonicCleanDialog sonicCleanDialog = new SonicCleanDialog(SonicDustRemovalActivity.this);
            sonicCleanDialog.setOkClickListener(view1 -> {
                mClLottie.setVisibility(View.VISIBLE);
                mLottie.setVisibility(View.VISIBLE);
                mTv.setText(getString(R.string.sonic_wait));
                mLottie.playAnimation();
                // Disabling the button keeps a second confirmation from starting another player
                // and animator over the current ones.
                mBt.setEnabled(false);

                localMusicPlayer = new LocalMusicPlayer(getApplicationContext(),false);
                try {
                    localMusicPlayer.play("dustsound.mp3");

                    // Counts 0 to 100 linearly across 51000 ms, so the text advances one percent
                    // about every 510 ms.
                    mAnimator = ValueAnimator.ofInt(0, 100);
                    mAnimator.setInterpolator(new LinearInterpolator());
                    mAnimator.setDuration(51000);
                    mAnimator.addUpdateListener(animation -> {
                        // Animator callbacks can still arrive after the activity is destroyed;
                        // view updates are skipped then.
                        if (isDestroyed()) {
                            return;
                        }
                        int value = (int) animation.getAnimatedValue();
                        mBt.setText(value + "%");
                    });
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (isDestroyed()) {
                                return;
                            }
                            // Completed state: the button is hidden, the message becomes two lines
                            // lifted by the dp_80 dimension, the animation is hidden and stopped,
                            // and the check image is shown.
                            mBt.setVisibility(View.GONE);
                            mTv.setText(getString(R.string.sonic_compeleted) + "\n" + getString(R.string.sonic_rememeber));
                            mTv.setTranslationY(-getResources().getDimensionPixelSize(R.dimen.dp_80));
                            mLottie.setVisibility(View.INVISIBLE);
                            mLottie.cancelAnimation();
                            mIvCompeleted.setVisibility(View.VISIBLE);
                            // Dropping the listeners once the session ends leaves the animator
                            // without references to this activity; isRunning is false afterwards,
                            // so back presses go straight through.
                            mAnimator.removeAllUpdateListeners();
                            mAnimator.removeAllListeners();
                            localMusicPlayer.release();
                            // Waits 300 ms before the ad step; the callback checks isDestroyed
                            // again because the user may leave during that gap.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if (AdsMgr.get().hasInterstitialLoaded()) {
                                        // Inside the Runnable, this.getClass() refers to the
                                        // anonymous Runnable class, so its name is what the dialog
                                        // receives.
                                        mDialog = new InterstitialAdsDialog(SonicDustRemovalActivity.this, this.getClass().getName());
                                        // Confirming the prompt shows the loaded interstitial;
                                        // without a loaded ad, the show call is made directly.
                                        mDialog.setOkClickListener(view1 -> AdsMgr.get().showInterstitialAd(SonicDustRemovalActivity.this, null));
                                        mDialog.show();
                                    } else {
                                        AdsMgr.get().showInterstitialAd(SonicDustRemovalActivity.this, null);
                                    }
                                }
                            }, 300);
                        }
                    });
                    mAnimator.start();
                } catch (Exception e) {
                    Logger.d("play e>>" + e.getMessage());
                    e.printStackTrace();
                }
            });
            sonicCleanDialog.show();
        });

        // Requests an interstitial early so one can be ready by the time a session ends.
        AdsMgr.get().advanceInterstitialAd(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sonicdustremoval;
    }

    /**
     * Stops a session early. Listeners are removed before cancel() because cancel() would
     * otherwise fire onAnimationEnd and run the completion and ad steps. It then frees the player
     * and stores the current time under "SonicDust" through MmkvUtil.
     */
    public void release() {
        mLottie.cancelAnimation();
        mAnimator.removeAllUpdateListeners();
        mAnimator.removeAllListeners();
        mAnimator.cancel();
        if (localMusicPlayer != null) {
            localMusicPlayer.release();
        }
        MmkvUtil.put("SonicDust", System.currentTimeMillis());
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cleans up only a session that is still running; a finished session has already released
        // its player in the end handler.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            if (localMusicPlayer != null) {
                localMusicPlayer.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mDialog != null && (mDialog.isShowing())) {
            return;
        }

        // A running session asks for confirmation first. Confirming calls release and then finish,
        // so the timestamp is recorded only for sessions stopped this way.
        if(mAnimator!=null && mAnimator.isRunning()){
            //弹个窗提示一下
            ExitProcessingDialog exitProcessingDialog=new ExitProcessingDialog(this);
            exitProcessingDialog.setOkClickListener(view -> {
                release();
                finish();
            });
            exitProcessingDialog.show();
            return;
        }
        super.onBackPressed();
    }
}
