/*
 * Abstract base for a junk-clean screen. On entry it checks access to the Android data directory.
 * If the last general scan found nothing and the scan-free interval has not passed, it shows an
 * "optimal" result; otherwise it starts a general scan behind a looping Lottie animation. Scan
 * results, per-type completion, the current path and the running size arrive through the view
 * model's LiveData and LiveEventBus, and each is forwarded to an abstract hook. Checkbox and
 * protect callbacks recompute the selected size shown on the clean button. Pressing the button
 * subscribes to delete events, turns deleted counts into progress, and marks the clean complete
 * once progress reaches 1.
 */
package com.lanriza.clean.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanriza.clean.Config;
import com.lanriza.clean.CustomApplication;
import com.lanriza.clean.R;
import com.lanriza.clean.ad.AdsMgr;
import com.lanriza.clean.entity.garbage.GarbageSet;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.clean.holder.GarbageChildViewHolder;
import com.lanriza.clean.holder.GarbageSectionViewHolder;
import com.lanriza.clean.ui.dialog.AndroidRDialgo;
import com.lanriza.clean.ui.dialog.CleanExitDialog;
import com.lanriza.clean.ui.dialog.InterstitialAdsDialog;
import com.lanriza.clean.ui.home.garbage.GarbageViewModel;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.ui.home.view.IProtectedCallback;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.kit.base.BaseActivity;
import com.lanriza.kit.widget.FoldViewAdapter;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.StringUtil;
import com.z048.common.utils.Utils;

import java.util.List;

/**
 * VM supplies the scan, size, path and delete streams; V is the list view bound to R.id.list, kept
 * generic so each subclass chooses its concrete type.
 */
public abstract class BaseGarbageCleanActivity<VM extends GarbageViewModel, V extends View> extends BaseActivity<VM> implements CheckCountCallback<IGarbage>, IProtectedCallback {
    @BindView(R.id.list)
    V mScanResultRecyclerView;
    @BindView(R.id.btnOperator)
    Button btnOperator;

    @BindView(R.id.lottie)
    LottieAnimationView mLottie;

    @BindView(R.id.viewstub)
    NoDatasView mNoDatasView;

    /**
     * A [number, unit] pair such as {"0","B"}, read as [0] and [1] when the clean button is
     * labelled after a scan.
     */
    protected String[] mTotalSize;
    protected String currentScanningDir;

    //size of the selected garbage
    long mSelectedGarbage;
    //选中的垃圾
    int mSelectedGarbageNumber;

    protected abstract void doCleanGarbage();

    protected abstract void onScanPathDirChange();

    /**
     * Subclasses that override this should call super, because the scan-result observer reads
     * mTotalSize to label the button.
     */
    protected void onScanSizeChange(String[] totalSize) {
        mTotalSize = totalSize;
    }

    protected abstract void onFuncProtected(String[] totalSize);

    protected abstract void onScanCompleteAndGarbageSetNotEmpty(List<GarbageSet> garbageSetList);

    protected abstract void onScanCompletedToPlayAnimateStart();

    protected abstract void onScanCompletedToPlayAnimateEnd(int garbageSetSize);

    protected abstract void onDoCleanGarbageAnimateCancel();

    protected abstract void onScanGarbageTypeComplete(GarbageType garbageType);

    /**
     * mHasPermissions gates initData. mCleanSuccessfulled makes later delete events a no-op once a
     * clean finishes. mCleanTime is the clean count loaded from and saved to the MMKV key
     * clean_time.
     */
    boolean mHasPermissions;
    boolean mCleanSuccessfulled;
    int mCleanTime;

    /**
     * Always launches OurGarbageCleanActivity, whichever class the call is made through.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, OurGarbageCleanActivity.class));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_our_garbage_cleans;
    }

    @Override
    public boolean isStatusDark() {
        return true;
    }

    @Override
    public int getStatusColor() {
        return R.color.color68;
    }

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    /**
     * Cached by initData; when true, onBackPressed skips the exit-confirmation dialog.
     */
    boolean mIsKeepIntervalOptimal;

    /**
     * The difference and the flavor interval are compared in milliseconds. For example, a stored
     * size of 0, a last clean 600000 ms ago and an interval of 1800000 ms give true. Any positive
     * stored size gives false.
     */
    boolean isKeepIntervalOptimal() {
        long size = Config.get().getGarbageScanResult().getGeneralGarbageSize();
        long timestamp = Config.get().getGarbageScanResult().getLastCleanGeneralGarbageTimestamp();

        // 如果上次缓存垃圾<=0，且距离上次清理时间没有超过免扫描间隔，那么则不扫了，显示优化再好不过提示
        return size <= 0 && System.currentTimeMillis() - timestamp <= CustomApplication.getInstance().getFlavors().getScanFreeIntervalTimestamp();
    }

    /**
     * On Android R and later without data-directory access, it shows a dialog and returns false so
     * initData stops. The dialog's OK starts the access request and its cancel finishes the
     * activity; onActivityResult reruns initData after the grant.
     */
    boolean hasPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !PermissionsUtils.isGrantDataDir(getApplicationContext())) {
            mAndroidRDialog = new AndroidRDialgo(this);
            mAndroidRDialog.getOkView().setOnClickListener(view -> {PermissionsUtils.requestAccessAndroidData(this);});
            mAndroidRDialog.setCancelClickListener(view -> {finish();});
            mAndroidRDialog.show();
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        setTitle(R.string.clean_up);
    }


    AndroidRDialgo mAndroidRDialog;
    /**
     * Can run again after onRequestPermissionsResult or onActivityResult, so the early returns
     * must stay ahead of any observer registration.
     */
    @Override
    public void initData() {
        mHasPermissions = hasPermissions();
        if (!mHasPermissions) {
            return;
        }
        // Loaded here so that onCleanGarbageComplete increments the stored count rather than
        // starting from 0.
        mCleanTime = MmkvUtil.getInt("clean_time", 0);
        mIsKeepIntervalOptimal = isKeepIntervalOptimal();
        Logger.d("mIsKeepIntervalOptimal>>" + mIsKeepIntervalOptimal);
        if (mIsKeepIntervalOptimal) {//还不到清理的时候, 直接显示优化再好不过
            showOptimal(getString(R.string.clean_optimal), true);
            return;
        }

        // The animation loops until onScanComplete pauses it; low-RAM devices get a different
        // asset.
        mLottie.setRepeatCount(ValueAnimator.INFINITE);
        mLottie.setAnimation(Config.get().isIsLowRamDevice() ? "scan_junks_litte.json" : "scanning_junk.json");
        mLottie.playAnimation();
        // 首次进来扫描数据
        mViewModel.getScanResultLiveData().observe(this, set -> {
            this.onScanComplete(set);
            this.btnOperator.setEnabled(mViewModel.getGarbageCount().getTotalGarbageSize() != 0);
            // mTotalSize holds the last size from onScanSizeChange, so {"12.5","MB"} yields
            // "<clean label> (12.5MB)".
            this.btnOperator.setText(String.format("%s (%s%s)", getString(R.string.clean), mTotalSize[0], mTotalSize[1]));
            // Everything starts selected, so both the selected total and the protected-adjusted
            // statistics total begin at the full scan size.
            mSelectedGarbage = mViewModel.getGarbageCount().getTotalGarbageSize();
            mStatisticsGarbage = mSelectedGarbage;
            mSelectedGarbageNumber = mViewModel.getGarbageCount().getGarbageNumber();
        });

        // The General ordinal is skipped; other values are mapped back by index into
        // GarbageType.values(), so the posted value must be a valid ordinal.
        LiveEventBus.get(mViewModel.scanOrdinal, Integer.class).observe(this, ordinal -> {
            if (ordinal != GarbageType.General.ordinal()) {
                onScanGarbageTypeComplete(GarbageType.values()[ordinal]);
            }
        });
        mViewModel.getScanPathLiveData().observe(this, s -> {
            // Empty or null paths are ignored, so currentScanningDir keeps its last non-empty
            // value.
            if (!TextUtils.isEmpty(s)) {
                currentScanningDir = s;
                onScanPathDirChange();
            }
        });
        mViewModel.getScanSizeLiveData().observe(this, totalSize -> {
            if (totalSize != null) {
                onScanSizeChange(totalSize);
            }
        });
        // All observers are registered before the scan starts. The size is then reset to 0 B so
        // mTotalSize is non-null before the first size update.
        mViewModel.startScanGeneral();
        onScanSizeChange(new String[]{"0", "B"});
        AdsMgr.get().advanceInterstitialAd(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 9527 the activity finishes on an empty result or a denied
        // WRITE_EXTERNAL_STORAGE; otherwise initData reruns. Only the first entry of each array is
        // checked.
        if (requestCode == 9527) {
            if ((permissions == null || permissions.length <= 0)
                    || (grantResults == null || grantResults.length <= 0)
                    || (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                finish();
            }else {
                initData();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // For request code 103 the returned Uri's read/write grant flags are persisted so access
        // outlives this process. The access dialog is then closed and initData reruns, now passing
        // hasPermissions.
        if (requestCode == 103) {
            Uri uri = data.getData();
            if (uri != null) {
                int flag = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(uri, flag);

                if (mAndroidRDialog != null && mAndroidRDialog.isShowing()){
                    mAndroidRDialog.dismiss();
                    mAndroidRDialog = null;
                }
                initData();
            }
        }

    }

    /**
     * The non-empty hook runs at once, before the exit animation even starts. An empty result
     * instead records zero general garbage, which lets isKeepIntervalOptimal skip the next scan
     * within the interval.
     */
    protected void onScanComplete(List<GarbageSet> generalGarbageSetList) {

        final int garbageSetSize = generalGarbageSetList.size();

        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics include the system bars, so translating by screen height minus the view's
        // top moves it to the bottom edge while it shrinks to a quarter of its size.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        //首先播放完毕动画
        mLottie.pauseAnimation();
        mLottie.animate()
                .scaleX(0.25f)
                .scaleY(0.25f)
                .setStartDelay(650)
                .translationY(dm.heightPixels - mLottie.getTop())
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // The animation can outlive the activity, so both callbacks bail out once
                        // it is destroyed.
                        if (isDestroyed()) {
                            return;
                        }

                        onScanCompletedToPlayAnimateStart();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (isDestroyed()) {
                            return;
                        }
                        if (mLottie.getDrawable() != null) {
                            Bitmap bitmap = Utils.convertToBitmap(mLottie.getDrawable());
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                        mLottie.setVisibility(View.GONE);
                        onScanCompletedToPlayAnimateEnd(garbageSetSize);
                    }
                }).start();

        if (garbageSetSize > 0) {


            onScanCompleteAndGarbageSetNotEmpty(generalGarbageSetList);


        } else {
            //0 means empty garbageSet
            Config.get().getGarbageScanResult().saveCleanGeneralGarbageInfo(0);
        }
    }

    /**
     * The arguments are ignored: totals are rebuilt from every section's cleanable size and count,
     * which is why onFuncProtected can pass null. For example, sections with 3 MB and 1 MB
     * cleanable give 4 MB, formatted with base 1024.
     */
    @Override
    public void countCallback(IGarbage data, boolean isChecked) {
        mSelectedGarbage = 0;
        mSelectedGarbageNumber = 0;
        for (GarbageSet garbageSet : mAdapter.getSectionDataList()) {
            mSelectedGarbage += garbageSet.getCleanableSize();
            mSelectedGarbageNumber += garbageSet.getCleanableCount();
        }
        this.btnOperator.setEnabled(mSelectedGarbage != 0);
        String[] text = StringUtil.formatFileUnitSize(mSelectedGarbage, 1024);
        this.btnOperator.setText(String.format("%s (%s%s)", getString(R.string.clean), text[0], text[1]));
    }


    /**
     * withAds chooses between NoDatasView.set() and setWithoutAds().
     */
    protected void showOptimal(String text, boolean withAds) {
        mNoDatasView.setCleanSuccessfulIcon();
        mNoDatasView.setAlert(text);
        if (withAds) {
            mNoDatasView.set();
        } else {
            mNoDatasView.setWithoutAds();
        }
    }

    /**
     * The scan total minus the sizes of items marked protected; it starts equal to the full scan
     * size.
     */
    long mStatisticsGarbage;

    /**
     * Protecting an item subtracts its size and unprotecting adds it back: a 10 MB total with a 2
     * MB item protected reports 8 MB. The selected totals are then recounted.
     */
    @Override
    public void onFuncProtected(IGarbage data, boolean isProtected) {
        mStatisticsGarbage = isProtected ? mStatisticsGarbage - data.getSize() : mStatisticsGarbage + data.getSize();
        onFuncProtected(StringUtil.formatFileUnitSize(mStatisticsGarbage, 1024));
        countCallback(null, false);
    }

    InterstitialAdsDialog mDialog;

    /**
     * The pressed view is disabled so it cannot fire twice. The delete observer is attached before
     * doCleanGarbage so progress events from the clean reach it.
     */
    public void onClick(final View view) {
        view.setEnabled(false);
        if (mAdapter == null){
            finish();
            return;
        }
        LiveEventBus.get(mViewModel.deleteOrdinal, Boolean.class).observe(this, aBoolean -> {
            if (mCleanSuccessfulled) {
                return;
            }
            int deletedNumber = mViewModel.getGarbageCount().getDeletedNumber();
            // For example, 30 of 120 selected items deleted gives a progress of 0.25.
            float progress = deletedNumber / (float)mSelectedGarbageNumber;
            Logger.d("number=%d,progress=%.1f",deletedNumber,progress);
            onCleanGarbageProgressChange(deletedNumber, progress);
        });
        doCleanGarbage();
    }

    /**
     * The remaining size is the selected size scaled by 1 - progress, so 100 MB at 0.25 shows 75
     * MB. A negative result from progress above 1 is clamped to 0.
     */
    protected void onCleanGarbageProgressChange(int deletedNumber, float progress) {
        // 剩余未清理的垃圾大小
        long selectedGarbage = (long) (mSelectedGarbage * (1 - progress));
        onScanSizeChange(StringUtil.formatFileUnitSize(selectedGarbage < 0 ? 0 : selectedGarbage, 1024));

        // mCleanSuccessfulled keeps completion from firing more than once.
        boolean complete = progress >= 1 && !mCleanSuccessfulled;

        if (complete) {
            onCleanGarbageComplete();
        }
    }

    /**
     * Overrides should call super so the count is persisted and later delete events are ignored.
     */
    protected void onCleanGarbageComplete() {
        Logger.d("onCleanGarbageComplete");
        mCleanTime++;
        MmkvUtil.put("clean_time", mCleanTime);
        mCleanSuccessfulled = true;
    }

    /**
     * Back is swallowed while the interstitial dialog is showing. With a result list on screen,
     * the user is asked to confirm: with items, OK starts cleaning if the button is enabled, and
     * cancel stops the scan, clears the sections and finishes. Without items, OK stops the scan
     * and finishes, and cancel takes no action in its listener.
     */
    @Override
    public void onBackPressed() {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        if (!mIsKeepIntervalOptimal && (mNoDatasView == null || mNoDatasView.getVisibility() != View.VISIBLE)) {
            boolean hasGarbage = mAdapter != null && mAdapter.getItemCount() > 0;
            CleanExitDialog dialog = new CleanExitDialog(this);
            dialog.setContent(getString(hasGarbage ? R.string.exit_clean_progress : R.string.key_219));
            dialog.setOkContent(getString(hasGarbage ? R.string.clean : R.string.key_216));
            dialog.setCancelContent(getString(!hasGarbage ? R.string.cancel : R.string.key_216));
            dialog.setOkClickListener(view -> {
                if (hasGarbage) {
                    if (btnOperator.isEnabled()) {
                        onClick(btnOperator);
                    }
                } else {
                    mViewModel.stopScan();
                    finish();
                }
            });
            dialog.setCancelClickListener(view -> {
                if (hasGarbage) {
                    mViewModel.stopScan();
                    mAdapter.getSectionDataList().clear();
                    finish();
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }



    /**
     * Lottie listeners are removed and the interstitial preloaded in initData is released before
     * the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        if (mLottie != null) {
            mLottie.removeAllAnimatorListeners();
            mLottie.removeAllLottieOnCompositionLoadedListener();
            mLottie.removeAllUpdateListeners();
        }
        AdsMgr.get().releaseInterstitialAd();
        super.onDestroy();
    }

    /**
     * Read for selection totals and the item count; it is not assigned in this class, and onClick
     * finishes while it is null.
     */
    FoldViewAdapter<GarbageSectionViewHolder, GarbageChildViewHolder, GarbageSet, IGarbage> mAdapter;
}
