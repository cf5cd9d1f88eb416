/*
 * Shows a list of exported APK entries loaded through FileViewModel, and lets the user delete or
 * share the ones marked cleanable. initData starts a loading animation, observes the view model's
 * APK list and then asks the view model to load it. The observer stops the animation, keeps the
 * list in mApkInfos, and either shows the empty view or builds the adapter, layout manager and
 * item spacing. countCallback shows the action bar mLinear only while at least one entry is
 * cleanable. Deleting goes through a confirmation dialog and refreshes through notiy once the view
 * model's notifier fires.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.garbage.ApkInfo;
import com.lanriza.clean.holder.ApkExViewHolder;
import com.lanriza.clean.ui.home.garbage.PhotoCleanDialog;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.utils.FileUtils;
import com.lanriza.clean.viewmodel.FileViewModel;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExportedActivity extends DarkToolBarActivity<FileViewModel> implements CheckCountCallback<ApkInfo> {
    @Override
    public boolean isStatusDark() {
        // Returns true exactly when the activity is not in night mode.
        return !isNightMode();
    }

    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodata)
    NoDatasView mNoDatasView;
    @BindView(R.id.loading)
    LoadingAnimateView mLoading;
    @BindView(R.id.linear)
    LinearLayout mLinear;

    @Override
    public void initData() {
        setTitle(getString(R.string.exported));
        mLoading.startAnimate();
        // The observer runs on each emission, and the list it receives becomes mApkInfos; onShare,
        // countCallback and notiy all read that field, so they rely on this having fired at least
        // once.
        mViewModel.getApkInfoLiveData().observe(this, (Observer<List<ApkInfo>>) apkInfos -> {
            mLoading.stopAnimate();
            mApkInfos = apkInfos;
            if (mApkInfos.isEmpty()) {
                mNoDatasView.set();
            } else {
                // An empty anonymous subclass; its type arguments name the holder and item types
                // the adapter works with.
                RecyclerViewAdapter mRecyclerViewAdapter =  new RecyclerViewAdapter<ApkExViewHolder, ApkInfo>(mApkInfos) {
                };
                mRecyclerView.setLayoutManager(new LinearLayoutManager(ExportedActivity.this));
                IItemDecoration itemDecoration = new IItemDecoration();
                // With dp_20 at 20px, the first config gets 5, 40, 40, 20, 0 and the second gets
                // 0, 40, 40, 20.
                int dp_20 = getResources().getDimensionPixelOffset(R.dimen.dp_20);
                itemDecoration.addConfig(dp_20/4,dp_20*2,dp_20*2,dp_20,0);
                itemDecoration.addConfig(0,dp_20*2,dp_20*2,dp_20);
                mRecyclerView.addItemDecoration(itemDecoration);
                mRecyclerView.setAdapter(mRecyclerViewAdapter);
            }
        });
        // Starts the load whose result the observer registered above handles.
        mViewModel.getExporteds();
    }
    List<ApkInfo> mApkInfos;
    /**
     * Refreshes the screen after a delete: shows the empty view if mApkInfos is now empty,
     * otherwise redraws the list through the adapter set in initData, and hides mLinear in both
     * cases.
     */
    private void notiy(){
        if (mApkInfos.isEmpty()){
            mNoDatasView.set();
        }else{
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        mLinear.setVisibility(View.GONE);
    }
    /**
     * Nothing is deleted until the dialog's OK click; that click resets the notifier, subscribes
     * notiy to it and passes mApkInfos to deleteFiles.
     */
    public void onDelete(View view) {
        PhotoCleanDialog photoCleanDialog = new PhotoCleanDialog(this);
        photoCleanDialog.setOkClickListener(dialogView -> {
            mViewModel.setNotifyerLiveData();
            mViewModel.getNotifyerLiveData().observe(ExportedActivity.this,o -> notiy());
            mViewModel.deleteFiles(mApkInfos);
        });
        photoCleanDialog.show();
    }

    /**
     * Builds a File from the path of each cleanable entry and shares them together; for example,
     * three entries with only the second checked share one file, and with none checked nothing is
     * shared.
     */
    public void onShare(View view) {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < mApkInfos.size(); i++) {
            if (mApkInfos.get(i).isCleanable()){
                files.add(new File(mApkInfos.get(i).getPath()));
            }
        }
        if (!files.isEmpty()){
            FileUtils.shareFiles(this,files);
        }
    }

    @Override
    public void countCallback(ApkInfo apkInfo, boolean b) {
        int showCount = 0;
        for (int i = 0; i < mApkInfos.size(); i++) {
            if (mApkInfos.get(i).isCleanable()){
                showCount++;
            }
        }
        mLinear.setVisibility(showCount>0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.actiivity_exported;
    }

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }
}
