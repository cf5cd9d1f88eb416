/*
 * Base screen for a protected-apps list. It loads a saved list of strings from MMKV, asks the view
 * model for installed-app statistics matched against that list, and hands the result to subclasses
 * through setList. initData calls addData only when usage-access permission is granted; otherwise
 * it opens the system usage-access settings. The list lives in mWhiteList while the screen is open
 * and is written back under the same key in onDestroy.
 */
package com.lanriza.clean.ui;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.appmgr.AppStatistics;
import com.lanriza.clean.ui.appmgr.UninstallViewModel;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.PermissionsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseAppWhiteListActivity<M extends UninstallViewModel> extends DarkToolBarActivity<M> {
    /**
     * Shared with subclasses through getWhiteList. After addData it is never null, because a
     * missing stored list is replaced by an empty ArrayList.
     */
    List<String> mWhiteList;

    @BindView(R.id.loading)
    LoadingAnimateView mLoadingAnimateView;

    @BindView(R.id.layout_no_info)
    NoDatasView noDatasView;

    AppStatistics appStatistics;

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_app_white;
    }

    @Override
    public void initView() {
        super.initView();
        initV();
    }

    @Override
    public void initData() {
        setTitle(R.string.app_protected);

        noDatasView.setAlert(getString(R.string.key_525));
        if (PermissionsUtils.checkUsagePermission(this)) {
            addData();
        } else {
            PermissionsUtils.openUsageAccessSettings(this);
        }
    }

    void addData() {
        mWhiteList = MmkvUtil.getSerializableList("app_whitelist");
        if (mWhiteList == null) {
            mWhiteList = new ArrayList<>();
        }
        mLoadingAnimateView.startAnimate();
        // The observer is registered before the request below is made. Each delivery stops the
        // loading animation, keeps the statistics in the field for subclasses and calls setList.
        mViewModel.getStatisticsSingleLiveData().observe(this, new Observer<AppStatistics>() {
            @Override
            public void onChanged(AppStatistics appStatistics) {
                mLoadingAnimateView.stopAnimate();
                BaseAppWhiteListActivity.this.appStatistics = appStatistics;
                setList();
            }
        });
        mViewModel.getInstallListForWhites(mWhiteList);
    }

    protected abstract void initV();

    protected abstract void setList();

    public List<String> getWhiteList(){
        return mWhiteList;
    }

    @Override
    protected void onDestroy() {
        // Persists whatever the subclasses left in the list, under the same key that addData
        // reads.
        MmkvUtil.put("app_whitelist", (Serializable) mWhiteList);
        super.onDestroy();
    }
}
