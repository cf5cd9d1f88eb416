/*
 * Scans for large files, shows them as a foldable sectioned list and deletes the ones the user
 * checks, working through GarbageViewModel. initData wires the observers for scan result and
 * progress, then starts the large-file scan after a short delay. The result sets fileGarbage,
 * which setListData turns into the list. Check changes come back through countCallback, which
 * recounts the checked files and updates the clean button, the select-all icon and the progress
 * dialog's maximum. onLargeClean asks for confirmation, shows progress and deletes the checked
 * files. When the view model's notifier fires, the totals refresh and the ad step runs at most
 * once.
 */
package com.lanriza.clean.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.ad.AdsMgr;
import com.lanriza.clean.entity.OnProgressListener;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.LargeData;
import com.lanriza.clean.entity.garbage.LargeFileGarbage;
import com.lanriza.clean.entity.garbage.LargeFileType;
import com.lanriza.clean.holder.LargeFileItemViewHolder;
import com.lanriza.clean.holder.LargeFileSectionViewHolder;
import com.lanriza.clean.ui.dialog.CleanExitDialog;
import com.lanriza.clean.ui.dialog.CleanProgressDialog;
import com.lanriza.clean.ui.dialog.InterstitialAdsDialog;
import com.lanriza.clean.ui.home.garbage.GarbageViewModel;
import com.lanriza.clean.ui.home.garbage.PhotoCleanDialog;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.clean.widget.StateCheckImageView;
import com.lanriza.kit.base.BaseTransitions;
import com.lanriza.kit.widget.FoldItemDecoration;
import com.lanriza.kit.widget.FoldViewAdapter;
import com.z048.common.utils.Utils;

import java.util.List;

public class LargeFileCleanActivity extends DarkToolBarActivity<GarbageViewModel> implements CheckCountCallback<WalkFile> {
    /**
     * Set only when the interstitial dialog is created; onBackPressed ignores back while it is
     * showing.
     */
    InterstitialAdsDialog mDialog;
    /**
     * Stays null until the scan result arrives, which getDatas reports.
     */
    LargeFileGarbage fileGarbage;
    @BindView(R.id.check)
    StateCheckImageView mStateCheckImageView;
    @BindView(R.id.found)
    TextView mTvFound;
    @BindView(R.id.tv_size)
    TextView mTvLength;
    @BindView(R.id.tv_number)
    TextView mTvNumbers;
    @BindView(R.id.choose)
    Button onekey;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.nodata)
    NoDatasView noDatasView;
    FoldViewAdapter foldViewAdapter;
    CleanProgressDialog mCleanProgressDialog;
    /**
     * Total file count over all sections, set by setInfo; countCallback compares the checked count
     * with it to pick the select-all icon.
     */
    int numbers;
    /**
     * Keeps showInterstitialAds to a single run for each activity instance.
     */
    boolean showedAds;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public BaseTransitions bindTransitions() {
        return new ScannLargeFilesTransitions();
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.home_clean_large_file));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        mViewModel.getScanResultLiveData().observe(this, garbages -> {
            // Only the first result entry and its first garbage set are read and cast, so the
            // result must hold at least one entry with at least one set.
            fileGarbage = (LargeFileGarbage) garbages.get(0).getGarbageSet().get(0);
            setListData();
        });

        mViewModel.withMutable("ScanProgress", Float.class).observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                // A null progress counts as 100, and updates are dropped once the transitions
                // object is gone.
                if (aFloat == null) {
                    aFloat = 100f;
                }
                if (getTransitions() != null) {
                    ((ScannLargeFilesTransitions) getTransitions()).setProgress(aFloat);
                }
            }
        });
        // The scan starts 250 ms later and is skipped if the activity was destroyed in the
        // meantime.
        new Handler().postDelayed(() -> {
            if (isDestroyed()) return;
            mViewModel.scannSingle(GarbageType.LargeFile);
        }, 250);

        mCleanProgressDialog = new CleanProgressDialog(this);
        AdsMgr.get().advanceInterstitialAd(this);
    }

    public boolean getDatas() {
        return fileGarbage != null;
    }

    void setListData() {
        // With a size of zero or less, only the empty view is set: no adapter, select-all click or
        // clean-progress observer is created.
        if (fileGarbage.getSize() <= 0) {
            noDatasView.set();
        } else {
            for (int i = 0; i < fileGarbage.getData().size(); i++) {
                for (int j = 0; j < fileGarbage.getData().get(i).getData().size(); j++) {
                    fileGarbage.getData().get(i).getData().get(j).setIcon(null);
                }
            }
            setInfo(fileGarbage.getSize());
            foldViewAdapter = new FoldViewAdapter<LargeFileSectionViewHolder, LargeFileItemViewHolder, LargeData, WalkFile>(fileGarbage.getData()) {
                @Override
                public List<WalkFile> getItemListForSection(LargeData largeData, int i) {
                    return largeData.getData();
                }

                @Override
                protected void onBindItemViewHolder(LargeFileItemViewHolder holder, int section, int index) {
                    // Files in OTHER sections are flagged as documents before the default binding
                    // runs.
                    holder.setDocumentType(fileGarbage.getData().get(section).getType() == LargeFileType.OTHER);
                    super.onBindItemViewHolder(holder, section, index);
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

            int a = getResources().getDimensionPixelSize(R.dimen.dp_40);
            int b = getResources().getDimensionPixelSize(R.dimen.dp_30);
            int c = getResources().getDimensionPixelSize(R.dimen.dp_26);
            FoldItemDecoration foldItemDecoration = new FoldItemDecoration();
            // Header and item spacing all derive from a, b and c. For example, if b resolves to 60
            // px, the first header config gets b / 6 = 10 px.
            foldItemDecoration.addHeaderConfig(a, b / 6, a, 0, 0);
            foldItemDecoration.addHeaderConfig(a, c, a, 0);
            foldItemDecoration.addItemRelative(a, 0, a, 0);
            foldItemDecoration.setItemLastItem(a, 0, a, a / 8);
            recyclerView.addItemDecoration(foldItemDecoration);
            recyclerView.setAdapter(foldViewAdapter);
            mStateCheckImageView.setOnClickListener(v -> stateCheck(mStateCheckImageView));
            // Clean progress goes from the garbage set's listener through the view model's
            // "CleanProgress" value to the dialog. postValue lets the listener report from any
            // thread.
            mViewModel.withMutable("CleanProgress", Integer.class).observe(this,
                    integer -> {
                        if (mCleanProgressDialog != null) {
                            mCleanProgressDialog.count(integer);
                        }
                    });
            fileGarbage.setProgressListener(new OnProgressListener() {
                @Override
                public void onScanProgress(float value) {
                }

                @Override
                public void onCleanCountProgress(int i) {
                    mViewModel.postValue("CleanProgress", i);
                }
            });
        }

    }

    void setInfo(long size) {
        // A zero size hides the totals, the select-all control and the clean button, and shows the
        // empty view without ads. Otherwise numbers is recounted from every section.
        if (size == 0) {
            onekey.setVisibility(View.GONE);
            mTvFound.setVisibility(View.GONE);
            mStateCheckImageView.setVisibility(View.GONE);
            mTvNumbers.setVisibility(View.GONE);
            mTvLength.setVisibility(View.GONE);
            noDatasView.setWithoutAds();
        } else {
            numbers = 0;
            for (int i = 0; i < fileGarbage.getData().size(); i++) {
                numbers += fileGarbage.getData().get(i).getData().size();
            }
            mTvNumbers.setText("(" + numbers + ")");
            mTvLength.setText(Utils.bytes2kb(size));
        }
    }

    void stateCheck(StateCheckImageView value) {
        // If the widget reports every file checked, all files are unchecked; otherwise all are
        // checked. Then the totals are recounted and every row is redrawn.
        boolean chechAll = value.isCheackAll();
        for (int i = 0; i < fileGarbage.getData().size(); i++) {
            for (int j = 0; j < fileGarbage.getData().get(i).getData().size(); j++) {
                fileGarbage.getData().get(i).getData().get(j).setCleanable(!chechAll);
            }
        }
        countCallback(null, false);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void countCallback(WalkFile walkFile, boolean allInOne) {
        // Both arguments are ignored, and the whole tree is recounted. A throw during the walk is
        // printed, and the counts gathered so far are used.
        int count = 0;
        long sum = 0;
        try {
            for (LargeData largeData : fileGarbage.getData()) {

                for (WalkFile file : largeData.getData()) {
                    if (file.isCleanable()) {
                        count++;
                        sum += file.length();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The enabled state is written only when it would change.
        if (count > 0 && !onekey.isEnabled()) {
            onekey.setEnabled(true);
        } else if (count <= 0 && onekey.isEnabled()) {
            onekey.setEnabled(false);
        }

        // For example, three checked files totalling 2048 bytes give the clean label plus " ( " +
        // bytes2kb(2048) + " )". A sum of 0 gives the bare label.
        onekey.setText(getString(R.string.clean) + (sum == 0 ? "" : " ( " + Utils.bytes2kb(sum) + " )"));
        // The progress dialog's maximum equals the number of files that will be deleted.
        mCleanProgressDialog.setProMax(count);
        if (count > 0) {
            // Icon 2 is used when some but not all files are checked, 0 when all are checked, and
            // 1 when none are.
            mStateCheckImageView.setIcon(count != numbers ? 2 : 0);
        } else {
            mStateCheckImageView.setIcon(1);
        }
    }

    public void onLargeClean(View view) {
        // A disabled button means no file is checked, so the tap does nothing.
        if (!view.isEnabled()) return;
        PhotoCleanDialog photoCleanDialog = new PhotoCleanDialog(this);
        photoCleanDialog.setOkClickListener(v -> {
            // A new notifier is created and observed before deleteLargeFiles starts, and its
            // signal drives the refresh below.
            mViewModel.setNotifyerLiveData();
            mViewModel.getNotifyerLiveData().observe(this, o -> {
                onekey.setText(getString(R.string.clean));
                // The size left after deletion is shown and is also stored in the shared scan
                // result under LargeFile.
                long size = fileGarbage.getSize();
                setInfo(size);
                Config.get().getGarbageScanResult().setGarbageSize(GarbageType.LargeFile, size);
                mStateCheckImageView.setIcon(1);
                recyclerView.getAdapter().notifyDataSetChanged();
                showInterstitialAds();
            });
            if (mCleanProgressDialog != null) {
                mCleanProgressDialog.show();
            }
            mViewModel.deleteLargeFiles(fileGarbage);
            // The button is disabled at once so the same files cannot be deleted twice.
            // countCallback enables it again when files are checked.
            onekey.setEnabled(false);
        });
        photoCleanDialog.show();

    }

    private void showInterstitialAds() {
        if (!showedAds) {
            showedAds = true;
            // Runs 1000 ms later unless the activity is finishing or destroyed. With an
            // interstitial loaded, a dialog comes first and the ad follows its OK; otherwise
            // showInterstitialAd is called directly.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;
                    if (AdsMgr.get().hasInterstitialLoaded()) {
                        mDialog = new InterstitialAdsDialog(LargeFileCleanActivity.this, getClass().getName());
                        mDialog.setOkClickListener(v -> {
                            AdsMgr.get().showInterstitialAd(LargeFileCleanActivity.this, null);
                        });
                        mDialog.show();
                    } else {
                        AdsMgr.get().showInterstitialAd(LargeFileCleanActivity.this, null);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onBackPressed() {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        // While transitions exist, back asks for confirmation, and confirming stops the scan and
        // finishes. Without transitions, back behaves normally.
        if (getTransitions() != null) {
            CleanExitDialog cleanExitDialog = new CleanExitDialog(this);
            cleanExitDialog.setContent(getString(R.string.key_219));
            cleanExitDialog.setOkClickListener(view -> {
                mViewModel.stopScan();
                finish();
            });
            cleanExitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_large_file_clean;
    }

}
