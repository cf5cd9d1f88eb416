/*
 * Lists the apps that the low-usage statistics report, lets the user tick them, and uninstalls the
 * ticked apps one at a time. initView checks usage access first. addData then wires the listeners,
 * observes the view model's statistics, requests the install list and registers an install-state
 * receiver. Each statistics delivery updates the size, drops null entries and feeds the adapter,
 * while refreshUI rebuilds the select icon, button label and total from the shared appStatistics.
 * Uninstalls chain through onActivityResult, and onAppRemoved drops removed packages from the
 * list.
 */
package com.lanriza.clean.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.AccumulateMgrs;
import com.lanriza.clean.holder.ManageSoftwareViewHolder;
import com.lanriza.clean.receiver.InstallStateReceiver;
import com.lanriza.clean.ui.appmgr.AppInfo;
import com.lanriza.clean.ui.appmgr.AppStatistics;
import com.lanriza.clean.viewmodel.LowAppViewModel;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;
import com.z048.common.utils.AppUtils;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.StringUtil;

import java.util.Iterator;

/**
 * 低频应用
 */
public class LowFrequencyAppActivity extends DarkToolBarActivity<LowAppViewModel> implements View.OnClickListener, InstallStateReceiver.OnInstallStateChangedListener {

    /**
     * 执行卸载返回值
     */
    static final int RESULT_CODE_UNINSTALL = 1001;

    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.btn_action)
    protected Button mButton;
    @BindView(R.id.layout_no_info)
    protected NoDatasView mLayoutNoInfo;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.iv_select_status)
    ImageView mIvSelectStatus;
    @BindView(R.id.loading)
    LoadingAnimateView mLoadingAnimateView;
    @BindView(R.id.tv_title)
    TextView mTv;
    /**
     * Created on the first statistics delivery and reused afterwards; later deliveries only swap
     * its data through setDatas.
     */
    RecyclerViewAdapter<ManageSoftwareViewHolder, AppInfo> mAdapter;
    /**
     * Only created in addData, so it stays null when usage access is never granted; onDestroy
     * checks for that before unregistering.
     */
    InstallStateReceiver mInstallStateReceiver;

    /**
     * Latest statistics from the view model; the selection, the sizes and the uninstall queue are
     * all read from it, and it is null until the first delivery.
     */
    AppStatistics appStatistics;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_low_app;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.Low_frequency_app);
        mLayoutNoInfo.setAlert(getString(R.string.key_525));
        mTv.setText(getString(R.string.Low_frequency_app_detail, "30"));
        // Loading only starts once usage access is granted; otherwise openUsageAccessSettings is
        // called and onActivityResult repeats the check for request 9527.
        if (PermissionsUtils.checkUsagePermission(this)) {
            addData();
        } else {
            PermissionsUtils.openUsageAccessSettings(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For this request, usage access is checked again: if it is granted the data loads, and if
        // it is still missing the screen closes.
        if (requestCode == 9527) {
            if (PermissionsUtils.checkUsagePermission(this)) {
                addData();
            } else {
                finish();
            }
        } else if (requestCode == RESULT_CODE_UNINSTALL) {
            uninstallApp();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs only after usage access is confirmed; it sets up the screen once, and a second call
     * would add another decoration, observer and receiver.
     */
    void addData() {
        mLoadingAnimateView.startAnimate();
        mIvSelectStatus.setOnClickListener(this);
        mButton.setOnClickListener(this);
        IItemDecoration itemDecoration = new IItemDecoration();
        itemDecoration.addConfig(getResources().getDimensionPixelSize(R.dimen.dp_5), getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_20), 0);
        itemDecoration.addConfig(0, getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_20));
        mRecyclerView.addItemDecoration(itemDecoration);
        // Each delivery stops the loading animation and replaces appStatistics before anything
        // else reads it.
        mViewModel.getStatisticsSingleLiveData().observe(this, appStatistics -> {
            mLoadingAnimateView.stopAnimate();
            this.appStatistics = appStatistics;
            mTvSize.setText(StringUtil.formatFileSize(this.appStatistics.getTotalSize()));
            // Select-all and the action button are shown only when the list has at least one
            // entry.
            if (this.appStatistics == null || this.appStatistics.getAppInfos().isEmpty()) {
                mButton.setVisibility(View.GONE);
                mIvSelectStatus.setVisibility(View.INVISIBLE);
            } else {
                mButton.setVisibility(View.VISIBLE);
                mIvSelectStatus.setVisibility(View.VISIBLE);
            }
            // Null entries are removed in place through the iterator, because removing inside a
            // for-each loop would throw ConcurrentModificationException.
            Iterator<AppInfo> iterators = this.appStatistics.getAppInfos().iterator();
            while (iterators.hasNext()) {
                AppInfo appUsageInfo = iterators.next();
                if (appUsageInfo == null) {
                    iterators.remove(); // 使用Iterator的remove()方法删除元素
                }
            }
            if (mAdapter == null) {
                mAdapter = new RecyclerViewAdapter<ManageSoftwareViewHolder, AppInfo>(this.appStatistics.getAppInfos()) {
                    // One listener shared by all rows: it reads the row position from the tag set
                    // in onBindViewHolder, then flips the item's selected flag, the row's check
                    // mark and the selection held in appStatistics together so the three stay in
                    // step.
                    View.OnClickListener onClickListener = view -> {
                        int postion = (int) view.getTag();
                        AppInfo appUsageInfo = getData(postion);
                        ManageSoftwareViewHolder holder = (ManageSoftwareViewHolder) mRecyclerView.getChildViewHolder(view);
                        if (appUsageInfo.isSelected()) {
                            appUsageInfo.setSelected(false);
                            holder.mIvCheck.setActivated(false);
                            LowFrequencyAppActivity.this.appStatistics.removeSelecetd(appUsageInfo);
                        } else {
                            appUsageInfo.setSelected(true);
                            holder.mIvCheck.setActivated(true);
                            LowFrequencyAppActivity.this.appStatistics.addSelected(appUsageInfo);
                        }
                        refreshUI();
                    };

                    @Override
                    public void onBindViewHolder(@NonNull ManageSoftwareViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        // The tag is reset on every bind because recycled views move between
                        // positions.
                        holder.itemView.setTag(position);
                        holder.itemView.setOnClickListener(onClickListener);
                    }
                };
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setDatas(this.appStatistics.getAppInfos());
            }
            refreshUI();
            setLayoutStatus(mAdapter.getItemCount());
        });
        // The request is sent after the observer is attached, so its result reaches the callback
        // above.
        mViewModel.getInstallList();
        mInstallStateReceiver = new InstallStateReceiver(this);
        mInstallStateReceiver.registReceiver();
        mInstallStateReceiver.setOnInstallStateChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_status:
                if (appStatistics == null)
                    return;
                if (appStatistics.getAppInfos().isEmpty())
                    return;
                // Toggles between all and none, so a partial selection becomes select-all on the
                // first tap.
                if (!appStatistics.isSelectedAll()) {
                    appStatistics.setSelectAll();
                } else {
                    appStatistics.setSelectNone();
                }
                mAdapter.notifyDataSetChanged();
                setLayoutStatus(mAdapter.getItemCount());
                refreshUI();
                break;
            case R.id.btn_action:
                uninstallApp();
                break;
            default:
                break;
        }
    }

    /**
     * Uninstalls only the first selected package, then clears that app's flag and removes it from
     * the selection, so the next call from onActivityResult picks the following package.
     */
    private void uninstallApp() {
        if (appStatistics == null || appStatistics.getSelectedAppInfos() == null || appStatistics.getSelectedAppInfos().isEmpty())
            return;
        String packageName = appStatistics.getSelectedAppInfos().get(0).getPackageName();
        AppUtils.uninstall(this, packageName, RESULT_CODE_UNINSTALL);
        // The search stops at the first entry with a matching package name.
        for (AppInfo appInfo : appStatistics.getAppInfos()) {
            if (appInfo.getPackageName().equals(packageName)) {
                appInfo.setSelected(false);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        setLayoutStatus(mAdapter.getItemCount());
        for (AppInfo appInfo : appStatistics.getSelectedAppInfos()) {
            if (appInfo.getPackageName().equals(packageName)) {
                appStatistics.removeSelecetd(appInfo);
                break;
            }
        }
        refreshUI();
    }

    /**
     * Reads appStatistics without a null check, so it must only run after the first statistics
     * delivery.
     */
    private void refreshUI() {
        mIvSelectStatus.setImageResource(appStatistics.getSelectStateIcon());
        mButton.setText(getString(R.string.key_535, StringUtil.formatFileSize(appStatistics.getSelectedSize())));
        // The button stays disabled while nothing is selected.
        mButton.setEnabled(!appStatistics.isSelectedNone());
        mTvSize.setText(StringUtil.formatFileSize(appStatistics.getTotalSize()));
    }

    @Override
    public void onAppAdded(String packageName) {

    }

    @Override
    public void onAppReplaced(String packageName) {

    }

    @Override
    public void onAppRemoved(String packageName) {
        // Only the first entry with the removed package name is dropped, and the loop breaks at
        // once after the change; that app's size is then passed to
        // AccumulateMgrs.accumulateGarbageInfo.
        if (appStatistics != null)
            for (AppInfo appInfo : appStatistics.getAppInfos()) {
                if (appInfo.getPackageName().equals(packageName)) {
                    appStatistics.removeAppInfo(appInfo);
                    mAdapter.notifyDataSetChanged();
                    setLayoutStatus(mAdapter.getItemCount());
                    refreshUI();
                    AccumulateMgrs.get().accumulateGarbageInfo(appInfo.getSize());
                    break;
                }
            }
    }

    @Override
    public void onDestroy() {
        if (mInstallStateReceiver != null) {
            mInstallStateReceiver.unRegistReceiver();
        }
        super.onDestroy();
    }

    /**
     * Shows the empty-state view when num is zero or less, and hides it otherwise.
     */
    public void setLayoutStatus(int num) {
        if (num > 0) {
            mLayoutNoInfo.dismiss();
        } else {
            mLayoutNoInfo.set();
        }
    }

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    @Override
    public void initData() {

    }
}
