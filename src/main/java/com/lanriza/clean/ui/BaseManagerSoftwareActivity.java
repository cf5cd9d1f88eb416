/*
 * Lists installed apps with their sizes and lets the user uninstall the selected ones one at a
 * time; subclasses supply the list widget, its adapter refresh and how it is filled. Once usage
 * access is granted, addData asks the view model for the install list, keeps the AppStatistics it
 * posts and shows either the empty state or the list with an action button. The action button and
 * every return from the uninstall screen both call uninstallApp, which handles only the first
 * selected app, so a multi-app selection takes one round trip per app. When a package-removed
 * broadcast arrives, the app is dropped from the shared statistics and the list and button are
 * refreshed.
 */
package com.lanriza.clean.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.AccumulateMgrs;
import com.lanriza.clean.receiver.InstallStateReceiver;
import com.lanriza.clean.ui.appmgr.AppInfo;
import com.lanriza.clean.ui.appmgr.AppStatistics;
import com.lanriza.clean.ui.appmgr.UninstallViewModel;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;
import com.z048.common.utils.AppUtils;
import com.z048.common.utils.Logger;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.StringUtil;

public abstract class BaseManagerSoftwareActivity<VM extends UninstallViewModel, V> extends DarkToolBarActivity<VM>
        implements View.OnClickListener, InstallStateReceiver.OnInstallStateChangedListener {

    /**
     * Request code handed to the system uninstall screen; onActivityResult matches it to move on
     * to the next selected app.
     */
    static final int RESULT_CODE_UNINSTALL = 1001;

    /**
     * Created and registered only in addData, so it stays null if usage access was never granted;
     * onDestroy checks for that.
     */
    InstallStateReceiver mInstallStateReceiver;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_manager_software;
    }

    @BindView(R.id.loading)
    LoadingAnimateView mLoadingAnimateView;
    @BindView(R.id.btn_action)
    protected Button mButton;
    @BindView(R.id.layout_no_info)
    protected NoDatasView mLayoutNoInfo;

    /**
     * Shared selection state, null until the view model posts its first result; the click,
     * uninstall and refresh paths all read it.
     */
    protected AppStatistics appStatistics;
    protected V mRecyclerView;


    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.app_data_occupation);
        mLayoutNoInfo.setAlert(getString(R.string.key_525));
        // The statistics need usage access, so without it the user is sent to the settings screen
        // and the outcome is handled in onActivityResult.
        if (PermissionsUtils.checkUsagePermission(this)) {
            addData();
        } else {
            PermissionsUtils.openUsageAccessSettings(this);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from the usage access settings: loading continues only if access is now granted,
        // otherwise the activity closes.
        if (requestCode == 9527) {
            if (PermissionsUtils.checkUsagePermission(this)) {
                addData();
            } else {
                finish();
            }
        }else if(requestCode == RESULT_CODE_UNINSTALL){
            uninstallApp();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Order matters: initV must build the subclass views before the observer can call
     * onAppStatisticsNotEmpty, and the observer is attached before getInstallList(false) sends the
     * request.
     */
    void addData() {
        initV();

        mLoadingAnimateView.startAnimate();

        mButton.setOnClickListener(this);

        mViewModel.getStatisticsSingleLiveData().observe(this, new Observer<AppStatistics>() {
            @Override
            public void onChanged(AppStatistics appStatistics) {
                Logger.d("AppStatistics size=" + appStatistics.getAppInfos().size());
                mLoadingAnimateView.stopAnimate();
                BaseManagerSoftwareActivity.this.appStatistics = appStatistics;
                onGetAppStatistics();
            }
        });
        mViewModel.getInstallList(false);

        // Registered after the load request; a removal that arrives before statistics exist is
        // ignored by the null check in onAppRemoved.
        mInstallStateReceiver = new InstallStateReceiver(this);
        mInstallStateReceiver.registReceiver();
        mInstallStateReceiver.setOnInstallStateChangedListener(this);

    }

    protected abstract void initV();

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                uninstallApp();
                break;
            // Toggles select-all: if not everything is selected, all apps become selected,
            // otherwise all are cleared; an unloaded or empty list does nothing.
            case R.id.iv_select_status:
                if (appStatistics == null || appStatistics.getAppInfos().isEmpty()) {
                    return;
                }
                if (!appStatistics.isSelectedAll()) {
                    appStatistics.setSelectAll();
                } else {
                    appStatistics.setSelectNone();
                }
                notifyDataSetChanged();
                refreshUI();
        }
    }


    /**
     * Uninstalls only the first selected app, then clears its selected flag and passes it to
     * removeSelecetd before refreshing, so the next call picks the following app. For example,
     * with A and B selected, this call uninstalls A, and the call made when A's uninstall screen
     * returns handles B.
     */
    private void uninstallApp(){
        if(appStatistics == null){
            return;
        }
        if(appStatistics.getSelectedAppInfos()==null||appStatistics.getSelectedAppInfos().isEmpty()){
            return;
        }
        String packageName = appStatistics.getSelectedAppInfos().get(0).getPackageName();
        AppUtils.uninstall(this,packageName,RESULT_CODE_UNINSTALL);

        for (AppInfo appInfo : appStatistics.getAppInfos()) {
            if(appInfo.getPackageName().equals(packageName)){
                appInfo.setSelected(false);
                break;
            }
        }
        notifyDataSetChanged();
        for (AppInfo appInfo : appStatistics.getSelectedAppInfos()) {
            if(appInfo.getPackageName().equals(packageName)){
                appStatistics.removeSelecetd(appInfo);
                break;
            }
        }
        refreshUI();
    }

    protected abstract void notifyDataSetChanged();


    /**
     * The label shows the formatted total size of the selection, and the button is disabled when
     * nothing is selected; appStatistics must be non-null here.
     */
    protected void refreshUI() {
        mButton.setText(getString(R.string.key_535, StringUtil.formatFileSize(appStatistics.getSelectedSize())));
        mButton.setEnabled(!appStatistics.isSelectedNone());
    }

    @Override
    public void onAppAdded(String packageName) {
    }

    @Override
    public void onAppReplaced(String packageName) {
    }

    /**
     * Stops at the first match, which also keeps the loop from continuing over a list it has just
     * removed from; the removed app's size is then added to the garbage accumulator.
     */
    @Override
    public void onAppRemoved(String packageName) {
        if(appStatistics!=null) {
            for (AppInfo appInfo : appStatistics.getAppInfos()) {
                if (appInfo.getPackageName().equals(packageName)) {
                    appStatistics.removeAppInfo(appInfo);
                    notifyDataSetChanged();
                    refreshUI();
                    AccumulateMgrs.get().accumulateGarbageInfo(appInfo.getSize());
                    break;
                }
            }
        }
    }

    /**
     * Unregisters the install receiver and cancels pending view model work before the base class
     * tears down.
     */
    @Override
    public void onDestroy() {
        if(mInstallStateReceiver!=null){
            mInstallStateReceiver.unRegistReceiver();
        }
        if(mViewModel!=null){
            mViewModel.cancel();
        }
        super.onDestroy();
    }


    /**
     * An empty result hides the action button; otherwise the button is shown, the subclass fills
     * its list, and only then is the label refreshed.
     */
    protected void onGetAppStatistics() {
        if (appStatistics == null || appStatistics.getAppInfos().isEmpty()) {
            onGetAppStatisticsEmpty();
        } else {
            mButton.setVisibility(View.VISIBLE);
            onAppStatisticsNotEmpty();
            refreshUI();
        }
        Logger.d("appInfos>>" + appStatistics.getAppInfos().size());
    }


    protected abstract void onAppStatisticsNotEmpty();

    public void onGetAppStatisticsEmpty() {
        mButton.setVisibility(View.GONE);
    }
}
