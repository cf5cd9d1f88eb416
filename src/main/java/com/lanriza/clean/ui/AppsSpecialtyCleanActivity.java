/*
 * Lets the user pick social apps from the configured list, scans their app-specific garbage, shows
 * it in foldable sections and deletes it after confirmation. initView fills the chooser. Tapping
 * go hides the chooser and calls setContentView, which plays an animation, registers observers for
 * scan size, "ScanResult", "CleanProgress" and "CleanResult", and then starts the scan. The scan
 * result fills iGarbages and a FoldViewAdapter. compute turns the cleanable totals into the button
 * text and the progress maximum. The clean button asks for confirmation through PhotoCleanDialog
 * before deleting. A successful clean offers one interstitial ad, and pressing back during the
 * scan asks before stopping it.
 */
package com.lanriza.clean.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.ad.AdsMgr;
import com.lanriza.clean.entity.ImInfo;
import com.lanriza.clean.entity.garbage.AppSpecialtyChildGarbage;
import com.lanriza.clean.entity.garbage.AppSpecialtyGarbage;
import com.lanriza.clean.entity.garbage.GarbageSet;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.clean.holder.AppsSpecialtyItemViewHolder;
import com.lanriza.clean.holder.AppsSpecialtySectionViewHolder;
import com.lanriza.clean.holder.ImsChooseViewHolder;
import com.lanriza.clean.ui.dialog.CleanExitDialog;
import com.lanriza.clean.ui.dialog.CleanProgressDialog;
import com.lanriza.clean.ui.dialog.InterstitialAdsDialog;
import com.lanriza.clean.ui.home.garbage.GarbageViewModel;
import com.lanriza.clean.ui.home.garbage.PhotoCleanDialog;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.kit.base.BaseActivity;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.FoldItemDecoration;
import com.lanriza.kit.widget.FoldViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AppsSpecialtyCleanActivity extends BaseActivity<GarbageViewModel> implements CheckCountCallback {

    /**
     * Taken from Config in initView. The chooser adapter, countCallback and the scan all read
     * isEnable from these same objects.
     */
    List<ImInfo> imInfos;
    @BindView(R.id.list)
    RecyclerView imsRecyclerView;
    @BindView(R.id.parent_choose)
    View parentChooseView;

    /**
     * Appended to by the ScanResult observer and not cleared there. compute sums this list, and
     * the whole list is passed for deletion.
     */
    List<AppSpecialtyGarbage> iGarbages = new ArrayList<>();
    @BindView(R.id.data_list)
    RecyclerView dataRecyclerView;
    @BindView(R.id.go)
    View go;
    @BindView(R.id.lottie)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.content)
    View content;
    @BindView(R.id.totalSize)
    TextView tvTotalSize;
    @BindView(R.id.unitBt)
    TextView tvUnit;
    @BindView(R.id.bt_tv)
    TextView tvBt;
    @BindView(R.id.nodata)
    NoDatasView noDatasView;
    @BindView(R.id.btnOperator)
    Button clean;


    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initView() {
        imInfos = Config.get().getSocialAppList();
        if (imInfos != null && !imInfos.isEmpty()) {
            imsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            RecyclerViewAdapter adapter = new RecyclerViewAdapter<ImsChooseViewHolder, ImInfo>(imInfos) {
            };
            IItemDecoration itemDecoration = new IItemDecoration();
            int space = getResources().getDimensionPixelOffset(R.dimen.dp_30);
            itemDecoration.addConfig(0, space,
                    space, 0);
            imsRecyclerView.addItemDecoration(itemDecoration);
            imsRecyclerView.setAdapter(adapter);
            go.setOnClickListener(clicker);
            // go starts selected only if at least one app is enabled; countCallback keeps that in
            // step afterwards.
            boolean hasCheck = false;
            for (ImInfo imInfo : imInfos) {
                if (imInfo.isEnable()) {
                    hasCheck = true;
                    break;
                }
            }
            go.setSelected(hasCheck);
            // The progress dialog and the ad preload exist only in this branch, which is why later
            // code checks mCleanProgressDialog for null.
            mCleanProgressDialog = new CleanProgressDialog(this);
            AdsMgr.get().advanceInterstitialAd(this);
        } else {
            noDatasView.setWithoutAds();
        }
    }


    FoldViewAdapter mAdapter;

    /**
     * A private no-argument overload, unrelated to Activity's layout-setting setContentView
     * methods. Each call registers four more observers.
     */
    private void setContentView() {
        content.setVisibility(View.VISIBLE);
        lottieAnimationView.setAnimation("ims_clean.json");
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        lottieAnimationView.playAnimation();
        mViewModel.getScanSizeLiveData().observe(this, new Observer<String[]>() {
            @Override
            public void onChanged(String[] strings) {
                // The first element is the size number and the second is its unit.
                if (strings != null) {
                    tvTotalSize.setText(strings[0]);
                    tvUnit.setText(strings[1]);
                }
            }
        });
        mViewModel.withMutable("ScanResult", GarbageSet.class).observe(this, new Observer<GarbageSet>() {
            @Override
            public void onChanged(GarbageSet garbageSet) {
                // Every item must be an AppSpecialtyGarbage, or the cast throws. A null GarbageSet
                // would also throw here.
                for (IGarbage iGarbage : garbageSet.getGarbageSet()) {
                    iGarbages.add((AppSpecialtyGarbage) iGarbage);
                }
                // Stopping the animation marks the scan as finished. After this, onBackPressed no
                // longer asks for confirmation.
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setVisibility(View.GONE);
                tvBt.setText("");
                tvTotalSize.setText("");
                tvUnit.setText("");
                if (iGarbages.isEmpty()) {
                    noDatasView.set();
                } else {
                    clean.setOnClickListener(clicker);
                    clean.setVisibility(View.VISIBLE);
                    // Shows zero bytes until compute supplies the real selection size.
                    clean.setText(getString(R.string.clean) + " (" + 0 + "B)");
                    dataRecyclerView.setVisibility(View.VISIBLE);

                    int space = getResources().getDimensionPixelSize(R.dimen.dp_40);
                    int SpaceVertical = getResources().getDimensionPixelSize(R.dimen.dp_30);
                    FoldItemDecoration foldItemDecoration = new FoldItemDecoration();
                    // For example, if dp_30 resolves to 90 px, SpaceVertical / 3 is 30 (integer
                    // division). If dp_40 is 120 px, space / 8 is 15 and space * 4 is 480, the
                    // extra room after the very last row.
                    foldItemDecoration.addHeaderConfig(
                            space, SpaceVertical / 3,
                            space, 0,
                            0);
                    foldItemDecoration.addHeaderConfig(space, SpaceVertical, space, 0);
                    foldItemDecoration.addItemRelative(space, 0,
                            space, 0);
                    foldItemDecoration.setItemLastItem(space, 0,
                            space, space / 8);
                    foldItemDecoration.setHeaderAbsolutelyLastItem(space, SpaceVertical, space, space * 4);
                    foldItemDecoration.setItemAbsolutelyLastItem(space, 0,
                            space, space * 4);
                    dataRecyclerView.addItemDecoration(foldItemDecoration);
                    dataRecyclerView.setLayoutManager(new LinearLayoutManager(AppsSpecialtyCleanActivity.this));
                    mAdapter = new FoldViewAdapter<AppsSpecialtySectionViewHolder, AppsSpecialtyItemViewHolder, AppSpecialtyGarbage, AppSpecialtyChildGarbage>(iGarbages) {

                        @Override
                        public List<AppSpecialtyChildGarbage> getItemListForSection(AppSpecialtyGarbage appSpecialtyGarbage, int section) {
                            // A raw cast: the elements returned by getData must be
                            // AppSpecialtyChildGarbage for the child view holders.
                            return (List) appSpecialtyGarbage.getData();
                        }
                    };
                    mAdapter.setFirstSectionExpanded();
                    dataRecyclerView.setAdapter(mAdapter);
                }
            }
        });
        // Each count is forwarded to the progress dialog, whose maximum compute sets.
        mViewModel.withMutable("CleanProgress", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                if (mCleanProgressDialog != null) {
                    mCleanProgressDialog.count(count);
                }
            }
        });
        mViewModel.withMutable("CleanResult", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true acts. A null value would throw on unboxing. The button is reset to 0B
                // and disabled so the same data cannot be cleaned again.
                if (aBoolean) {
                    clean.setText(getString(R.string.clean) + " (" + 0 + "B)");
                    clean.setEnabled(false);
                    mAdapter.notifyDataSetChanged();
                    showInterstitialAds();
                }
            }
        });
        // Started last, so all four observers are in place before any result arrives.
        mViewModel.scannAppsSpecialty(GarbageType.AppSpecial, imInfos);
    }

    @Override
    public void countCallback(Object count, boolean refreshAll) {
        // Only whether at least one app is enabled matters; count and refreshAll are not used. The
        // selection is written only when it changes.
        int transitionCount = 0;
        for (int a = 0; a < imInfos.size(); a++) {
            if (imInfos.get(a).isEnable()) {
                transitionCount++;
            }
        }
        boolean hasCheck = transitionCount > 0;
        if (hasCheck != go.isSelected()) {
            go.setSelected(hasCheck);
        }
    }

    View.OnClickListener clicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.go:
                    parentChooseView.setVisibility(View.GONE);
                    setContentView();
                    break;
                case R.id.btnOperator:
                    // Disabled at once so repeated taps cannot open several confirmation dialogs.
                    v.setEnabled(false);
                    PhotoCleanDialog photoCleanDialog = new PhotoCleanDialog(AppsSpecialtyCleanActivity.this);
                    // A one-element array because the lambdas below may only capture effectively
                    // final locals, yet they must share a changing flag.
                    final boolean[] confirmed = {false};
                    photoCleanDialog.setOkClickListener(v1 -> {
                        confirmed[0] = true;
                        if (mCleanProgressDialog != null) {
                            mCleanProgressDialog.show();
                        }
                        // Hands the whole scanned list to the view model, which decides what is
                        // cleanable.
                        mViewModel.deleteAppsSpecialtyGarbage(iGarbages);
                    });
                    // Closing the dialog without OK makes the button usable again.
                    photoCleanDialog.setOnDismissListener(d -> {
                        if (!confirmed[0]) {
                            v.setEnabled(true);
                        }
                    });
                    photoCleanDialog.show();
                    break;
            }
        }
    };

    /**
     * Sums cleanable size and count over all sections, e.g. sections of 2048 and 1024 bytes with 3
     * and 1 files give 3072 and 4. The button is then enabled, shows the size through bytes2kb and
     * sets a progress maximum of 4. A count of 0 disables the button and leaves the maximum
     * unchanged. mCleanProgressDialog must already exist here.
     */
    public void compute() {
        boolean hasCheck = false;
        long selectSize = 0;
        int selectCount = 0;
        for (int a = 0; a < iGarbages.size(); a++) {
            AppSpecialtyGarbage iGarbage = iGarbages.get(a);
            selectSize += iGarbage.getCleanableSize();
            selectCount += iGarbage.getCleanableNumber();
        }
        if (selectCount > 0) {
            hasCheck = true;
        }
        clean.setEnabled(hasCheck);
        clean.setText(getString(R.string.clean) + " (" + Utils.bytes2kb(selectSize) + ")");
        if (selectCount > 0) {
            mCleanProgressDialog.setProMax(selectCount);
        }

    }


    /**
     * Created in initView only when the app list is non-empty.
     */
    CleanProgressDialog mCleanProgressDialog;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_appsspecialty_clean;
    }

    @Override
    public int getStatusColor() {
        return R.color.color200;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AppsSpecialtyCleanActivity.class);
        context.startActivity(starter);
    }

    /**
     * Left empty; setup happens in initView and, after go is tapped, in setContentView.
     */
    @Override
    public void initData() {

    }


    InterstitialAdsDialog mDialog;
    /**
     * Set on the first call, so each activity instance attempts the ad at most once.
     */
    boolean showedAds;

    private void showInterstitialAds() {
        if (!showedAds) {
            showedAds = true;
            // Posted with a 1000 ms delay, so the finishing and destroyed checks stop the ad from
            // showing over an activity that closed in the meantime.
            dataRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        // A loaded ad is announced through InterstitialAdsDialog and shown on OK.
                        // Otherwise showInterstitialAd is called directly, and AdsMgr decides the
                        // result.
                        if (AdsMgr.get().hasInterstitialLoaded()) {
                            mDialog = new InterstitialAdsDialog(AppsSpecialtyCleanActivity.this, getClass().getName());
                            mDialog.setOkClickListener(v -> {
                                AdsMgr.get().showInterstitialAd(AppsSpecialtyCleanActivity.this, null);
                            });
                            mDialog.show();
                        } else {
                            AdsMgr.get().showInterstitialAd(AppsSpecialtyCleanActivity.this, null);
                        }
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the ad dialog is open.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        // The animation runs only between go and the scan result, so only an ongoing scan needs
        // confirmation. OK stops the scan and closes the screen.
        if (lottieAnimationView.isAnimating()) {
            CleanExitDialog dialog = new CleanExitDialog(this);
            dialog.setContent(getString(R.string.key_219));
            dialog.setOkClickListener(v1 -> {
                mViewModel.stopScan();
                finish();
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }


}
