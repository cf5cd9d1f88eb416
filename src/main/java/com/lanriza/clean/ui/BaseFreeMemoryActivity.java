/*
 * Drives a memory-release screen. It checks usage access, then starts a 500 ms handler loop that
 * passes a fresh DeviceInfo to subclasses, and asks the view model to scan. Scan results arrive
 * through LiveData into mAccelerateInfoList, which sets the button label, the select-all icon and
 * the subclass's list view. Pressing the button removes the list and plays a one-shot animation
 * while the view model releases the listed applications; an empty-state view and an interstitial
 * ad follow. Subclasses provide the list view, its parent and an optional check icon, and redraw
 * through notifyDataSetChanged and onAccelerateInfoChanged.
 */
package com.lanriza.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.ad.AdsMgr;
import com.lanriza.clean.entity.DeviceInfo;
import com.lanriza.clean.ui.dialog.InterstitialAdsDialog;
import com.lanriza.clean.ui.home.accelerate.AccelerateInfo;
import com.lanriza.clean.ui.home.accelerate.AccelerateViewModel;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.clean.widget.StateCheckImageView;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.Utils;

import java.util.List;

public abstract class BaseFreeMemoryActivity<VM extends AccelerateViewModel,V extends View> extends DarkToolBarActivity<VM> implements CheckCountCallback<AccelerateInfo> {
    @BindView(R.id.btn_action)
    Button mBt;
    @BindView(R.id.loading)
    LoadingAnimateView mLoading;
    @BindView(R.id.layout_no_info)
    NoDatasView mNoDatasView;
    /**
     * mRecyclerView and mParent are never assigned in this class; release only detaches the list
     * when mParent is non-null.
     */
    V mRecyclerView;
    ViewGroup mParent;
    /**
     * May stay null, so every use of it is null-checked.
     */
    StateCheckImageView mStateCheckImageView;
    /**
     * Latest scan result; check flags on its items are changed in place and counted from here.
     */
    List<AccelerateInfo> mAccelerateInfoList;
    DeviceInfo result;
    InterstitialAdsDialog mDialog;

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 内存更新
    //////////////////////////////////////////////////////////////////////////////////////////////
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroyed()) return;
            result = new DeviceInfo();

            onMemoryInfoUpdate(result);

            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    };

    protected abstract void onMemoryInfoUpdate(DeviceInfo result);

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_free_memory;
    }

    @Override
    public void initData() {

        setTitle(getString(R.string.free_memory));

        // Without usage access it opens the settings screen and returns before any view, observer
        // or scan is set up; onActivityResult calls initData again.
        if (!PermissionsUtils.checkUsagePermission(this)) {
            PermissionsUtils.openUsageAccessSettings(this);
            return;
        }

        initV();

        // Each emission replaces the whole list and recomputes the button, icon and list.
        mViewModel.getSingleLiveData().observe(this, accelerateInfoList -> {
            mAccelerateInfoList = accelerateInfoList;
            onGetAccelerateInfoList();
        });

        mBt.setOnClickListener(this::release);

        // The memory loop starts at once, and the loading animation runs until
        // onGetAccelerateInfoList stops it.
        mHandler.sendEmptyMessage(0);
        mLoading.startAnimate();
        mViewModel.scanAccelerateListForLanriza();
    }

    protected abstract void initV();

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    @Override
    public void finish() {
        // Finish is ignored while the ad dialog shows or the loading animation plays, so a release
        // cannot be cut short.
        if (mDialog != null && mDialog.isShowing()) return;
        if (mLoading.getVisibility() == View.VISIBLE && mLoading.isAnimating()) return;
        mHandler.removeCallbacksAndMessages(null);
        super.finish();
    }


    /**
     * Swaps the list for a one-shot animation, then shows the empty-state view and an ad when it
     * ends.
     */
    private void release(View v) {
        // Disabling the button stops a second tap from starting a second release.
        v.setEnabled(false);
        if (mParent != null) mParent.removeView(mRecyclerView);
        mBt.setVisibility(View.INVISIBLE);
        if (mStateCheckImageView != null)
            mStateCheckImageView.setVisibility(View.GONE);
        // The cast needs mLoading to sit in a ConstraintLayout; a bias of 1 moves it to the
        // bottom, and it becomes a square dp_750 wide.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLoading.getLayoutParams();
        layoutParams.verticalBias = 1;
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_750);
        layoutParams.height = layoutParams.width;
        mLoading.setLayoutParams(layoutParams);
        mLoading.setAnimation("rokect_speed.json");
        // A repeat count of 0 plays the animation once, so onAnimationEnd fires.
        mLoading.setRepeatCount(0);
        mLoading.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isDestroyed()) return;
                mLoading.setVisibility(View.GONE);
                mNoDatasView.setUfoUI();
                mNoDatasView.setAlert(getString(R.string.freeup_memory_alert));
                mNoDatasView.setWithoutAds();

                if (mLoading.getDrawable() != null) {
                    Bitmap bitmap = Utils.convertToBitmap(mLoading.getDrawable());
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }

                // Native ads load only if the ad call reports success and the empty-state view is
                // still visible.
                Observer<Boolean> observer = new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isSuccess) {
                        if (isSuccess && mNoDatasView != null && mNoDatasView.getVisibility() == View.VISIBLE) {
                            mNoDatasView.loadNativeAds();
                        }
                    }
                };
                // After 200 ms: if an interstitial is loaded, a dialog's OK button shows it;
                // otherwise showInterstitialAd is called directly with the same observer.
                mNoDatasView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) return;
                        if (AdsMgr.get().hasInterstitialLoaded()) {
                            mDialog = new InterstitialAdsDialog(BaseFreeMemoryActivity.this,getClass().getName());
                            mDialog.setOkClickListener(v -> AdsMgr.get().showInterstitialAd(BaseFreeMemoryActivity.this, observer));
                            mDialog.show();
                        } else {
                            AdsMgr.get().showInterstitialAd(BaseFreeMemoryActivity.this, observer);
                        }
                    }
                }, 200);
            }
        });
        // The 350 ms delay re-checks isDestroyed in case the activity closed meanwhile.
        mLoading.postDelayed(() -> {
            if (isDestroyed()) return;
            mLoading.startAnimate();
        }, 350);
        // Release is requested at once with the whole list, while the animation plays.
        mViewModel.releaseApplications(mAccelerateInfoList);
    }

    /**
     * Flips every item: if the icon reports all checked, all are unchecked, otherwise all are
     * checked; then it recounts and redraws.
     */
    void stateCheck(StateCheckImageView v) {
        if (mAccelerateInfoList == null) return;
        boolean cheackAll = v.isCheackAll();
        for (int i = 0; i < mAccelerateInfoList.size(); i++) {
            mAccelerateInfoList.get(i).setChecked(!cheackAll);
        }
        countCallback(null, false);
        notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9527 is handled: with access now granted, setup runs again; otherwise
        // the screen closes.
        if (requestCode == 9527) {
            if (PermissionsUtils.checkUsagePermission(this))
                initData();
            else
                finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected abstract void notifyDataSetChanged();

    /**
     * Both arguments are ignored; it recounts checked items over the whole list, so 3 of 5 checked
     * gives 3.
     */
    @Override
    public void countCallback(AccelerateInfo accelerateInfo, boolean add) {
        int count = 0;
        for (int i = 0; i < mAccelerateInfoList.size(); i++) {
            if (mAccelerateInfoList.get(i).isChecked()) count++;
        }
        onCheckedCountChange(count);
    }

    @Override
    protected void onDestroy() {
        if (mAccelerateInfoList != null)
            mAccelerateInfoList.clear();
        super.onDestroy();
        AdsMgr.get().releaseInterstitialAd();
    }

    /**
     * With 3 of 5 checked, the button shows the free string plus " ( 3 )" and icon 2; 5 of 5 gives
     * icon 0; 0 hides the button and sets icon 1.
     */
    protected void onCheckedCountChange(int count) {
        mBt.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mBt.setText(getString(R.string.free) + (count > 0 ? (" ( " + count + " )") : ""));
        if (mStateCheckImageView != null) {
            if (count > 0) {
                mStateCheckImageView.setIcon(count == mAccelerateInfoList.size() ? 0 : 2);
            } else {
                mStateCheckImageView.setIcon(1);
            }
        }
    }

    /**
     * A non-empty result shows its full size as the count and the all-checked icon 0; e.g. 4 items
     * gives " ( 4 )". It then hands the list to the subclass and preloads an interstitial.
     */
    protected void onGetAccelerateInfoList() {
        mLoading.stopAnimate();
        if (mAccelerateInfoList == null || mAccelerateInfoList.isEmpty()) {
            onAccelerateInfoListEmpty();
        } else {
            if (mStateCheckImageView != null)
                mStateCheckImageView.setIcon(0);
            mBt.setVisibility(View.VISIBLE);
            mBt.setText(getString(R.string.free) + " ( " + mAccelerateInfoList.size() + " )");
            onAccelerateInfoChanged(mAccelerateInfoList);
            AdsMgr.get().advanceInterstitialAd(this);
        }
    }

    /**
     * Hides the action controls and shows the empty-state view.
     */
    protected void onAccelerateInfoListEmpty() {
        mBt.setVisibility(View.GONE);
        if (mStateCheckImageView != null)
            mStateCheckImageView.setVisibility(View.GONE);
        mNoDatasView.setUfoUI();
        mNoDatasView.set();
    }

    protected abstract void onAccelerateInfoChanged(List<AccelerateInfo> accelerateInfoList);
}
