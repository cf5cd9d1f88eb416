/*
 * Lists APK files from FileViewModel, lets the user check entries and exports the checked ones,
 * then may show an interstitial ad. initView starts the loading animation, observes
 * getApkInfoLiveData and then calls getInstallList. Item checks arrive through countCallback,
 * which shows and labels the export button. initData wires that button to observe
 * getExportLiveData and call exportApks, and asks AdsMgr to preload an interstitial.
 */
package com.lanriza.clean.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.ad.AdsMgr;
import com.lanriza.clean.entity.garbage.ApkInfo;
import com.lanriza.clean.holder.ApkExViewHolder;
import com.lanriza.clean.ui.dialog.InterstitialAdsDialog;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.viewmodel.FileViewModel;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.clean.widget.ShareBoradView;
import com.lanriza.kit.base.BaseActivity;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;

import java.util.List;

public class ApkExActivity extends BaseActivity<FileViewModel> implements CheckCountCallback<ApkInfo> {
    @BindView(R.id.bt)
    Button mBt;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodata)
    NoDatasView mNoDatasView;
    @BindView(R.id.loading)
    LoadingAnimateView mLoading;
    @BindView(R.id.borad)
    ShareBoradView mBorad;
    @BindView(R.id.exporteds)
    ImageView mIvExporteds;
    /**
     * Set by the list observer and read by countCallback and the export step, so both need the
     * list loaded first.
     */
    List<ApkInfo> mApkInfos;
    @BindView(R.id.view)
    View view;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initView() {

        mLoading.startAnimate();
        mViewModel.getApkInfoLiveData().observe(this, new Observer<List<ApkInfo>>() {
            @Override
            public void onChanged(List<ApkInfo> apkInfos) {
                mLoading.stopAnimate();
                mApkInfos = apkInfos;
                // Shows the empty view for an empty list; the observer expects a non-null list.
                if (mApkInfos.isEmpty()) {
                    mNoDatasView.set();
                } else {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(ApkExActivity.this));
                    IItemDecoration decoration = new IItemDecoration();
                    int x20DP = getResources().getDimensionPixelOffset(R.dimen.dp_20);
                    // Spacing values are multiples of the 20 dp dimension: at 60 px they are 15,
                    // 120, 120, 60 and 0.
                    decoration.addConfig(x20DP / 4, x20DP * 2, x20DP * 2, x20DP, 0);
                    decoration.addConfig(0, x20DP * 2, x20DP * 2, x20DP);
                    mRecyclerView.addItemDecoration(decoration);
                    mRecyclerView.setAdapter(new RecyclerViewAdapter<ApkExViewHolder, ApkInfo>(mApkInfos) {
                    });
                }
            }
        });
        mViewModel.getInstallList();
    }

    @Override
    public void initData() {
        mBt.setOnClickListener(v -> {
            view.setVisibility(View.VISIBLE);
            mLoading.startAnimate();
            // Null export results are ignored. A result stops the loading overlay, is handed to
            // the share board, unchecks every APK and resets the button label.
            mViewModel.getExportLiveData().observe(this, integers -> {
                if (integers != null) {
                    mLoading.stopAnimate();
                    view.setVisibility(View.GONE);
                    mBorad.show(integers);
                    for (int i = 0; i < mApkInfos.size(); i++) {
                        if (mApkInfos.get(i).isCleanable()) mApkInfos.get(i).setCleanable(false);
                    }
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    mBt.setText(getString(R.string.export));
                    showInterstitialAds();
                }
            });
            mViewModel.exportApks(mApkInfos);
        });
        AdsMgr.get().advanceInterstitialAd(this);


    }

    boolean showedAds;
    InterstitialAdsDialog mDialog;

    private void showInterstitialAds() {

        // showedAds limits the ad to once per activity instance, even after several exports.
        if (!showedAds) {
            showedAds = true;
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The task runs one second later and skips the ad if the activity is finishing
                    // or destroyed by then.
                    if (ApkExActivity.this.isFinishing() || ApkExActivity.this.isDestroyed()) {
                        return;
                    }
                    // A loaded ad is introduced by a dialog and shown on its OK click; otherwise
                    // showInterstitialAd is called directly.
                    if (AdsMgr.get().hasInterstitialLoaded()) {
                        mDialog = new InterstitialAdsDialog(ApkExActivity.this, getClass().getName());
                        mDialog.setOkClickListener(v -> {
                            AdsMgr.get().showInterstitialAd(ApkExActivity.this, null);
                        });
                        mDialog.show();
                    } else {
                        AdsMgr.get().showInterstitialAd(ApkExActivity.this, null);
                    }
                }
            }, 1000);

        }

    }

    @Override
    public void countCallback(ApkInfo data, boolean isChecked) {
        // Recounts the checked APKs over the whole list; the arguments are not used.
        int count = 0;
        for (int i = 0; i < mApkInfos.size(); i++) {

            if (mApkInfos.get(i).isCleanable()) {
                count++;
            }

        }
        // With no checks the button hides; with three checked, its label is the export string
        // followed by ' ( 3 )'.
        mBt.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
        mBt.setText(getString(R.string.export) + (count > 0 ? " ( " + count + " )" : ""));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_apkex;
    }

    @Override
    public int getStatusColor() {
        return R.color.color200;
    }

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    /**
     * Takes a View argument so it can serve as a click handler, and opens ExportedActivity.
     */
    public void onExportedStart(View view) {
        startActivity(new Intent(this, ExportedActivity.class));
    }

}
