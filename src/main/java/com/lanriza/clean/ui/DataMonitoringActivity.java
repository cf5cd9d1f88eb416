/*
 * Shows data-usage monitoring as tabs. initData checks the usage-access permission, then either
 * asks the view model for monitor data or finishes. It observes the resulting map and builds one
 * tab and one DataMonitorFragment per entry. Selecting a page updates the header's total size for
 * that entry, and onActivityResult repeats the permission check for request code 9527.
 */
package com.lanriza.clean.ui;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lanriza.clean.R;
import com.lanriza.clean.ui.fragment.DataMonitorFragment;
import com.lanriza.clean.ui.home.data_monitoring.DataMonitorCount;
import com.lanriza.clean.ui.home.data_monitoring.DataMonitorType;
import com.lanriza.clean.ui.home.data_monitoring.DataMonitorViewModel;
import com.lanriza.kit.base.BaseTransitions;
import com.lanriza.kit.base.ToolBarActivity;
import com.lanriza.kit.base.ViewPagerAdapter;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.StringUtil;

import java.util.Map;

/**
 * 数据监控
 */
public class DataMonitoringActivity extends ToolBarActivity<DataMonitorViewModel> {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_size_unit)
    TextView mTvSizeUnit;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_data_monitoring;
    }

    @Override
    public BaseTransitions bindTransitions() {
        return new ScannDataTransitions();
    }

    @Override
    public void initData() {
        setTitle(R.string.key_116);
        if (PermissionsUtils.checkUsagePermission(this)) {
            mViewModel.getMonitorData();
        } else {
            finish();
        }
        // The observer is registered even after finish was called above; addFragment runs when the
        // live data delivers a map.
        mViewModel.getMapSingleLiveData()
                .observe(this, this::addFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code leads to a new permission check; if the permission is still
        // missing on return, the screen closes.
        if (requestCode == 9527) {
            if (PermissionsUtils.checkUsagePermission(this)) {
                mViewModel.getMonitorData();
            } else {
                finish();
            }
        }
    }

    void addFragment(Map<DataMonitorType, DataMonitorCount> monitorCountHashMap) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The tab text and the page title are both the monitor title, added in the map's iteration
        // order.
        for (DataMonitorCount monitorCount : monitorCountHashMap.values()) {
            mTabLayout.addTab(mTabLayout.newTab().setText(monitorCount.getMonitorTitle()));
            adapter.addFragment(DataMonitorFragment.newInstance(monitorCount), monitorCount.getMonitorTitle());
        }
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTotalSize(monitorCountHashMap, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Fills the header for the first page, because onPageSelected does not fire for the page
        // shown initially.
        setTotalSize(monitorCountHashMap, 0);
    }

    private void setTotalSize(Map<DataMonitorType, DataMonitorCount> monitorCountHashMap, int position) {
        for (DataMonitorCount item : monitorCountHashMap.values()
        ) {
            // The entry is found by comparing the selected tab's text with each monitor title, so
            // entries that share a title each overwrite the header and the last match wins.
            if (mTabLayout.getTabAt(position).getText().toString().equals(item.getMonitorTitle())) {
                // formatFileUnitSize gives the number at index 0 and its unit at index 1, which
                // are shown in separate views.
                String[] strings = StringUtil.formatFileUnitSize(item.getTotalSize());
                mTvSize.setText(strings[0]);
                mTvSizeUnit.setText(strings[1]);
            }
        }
    }
}
