/*
 * Shows the apps held in appStatistics as a selectable list by filling in the hooks of
 * BaseManagerSoftwareActivity. initV wires the select-all icon and the list spacing.
 * onAppStatisticsNotEmpty builds or refreshes the adapter over the statistics list. refreshUI and
 * onGetAppStatistics write the app count and total size. Row clicks toggle both the item's flag
 * and the shared selection in appStatistics, then call refreshUI.
 */
package com.lanriza.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.holder.ManageSoftwareViewHolder;
import com.lanriza.clean.ui.appmgr.AppInfo;
import com.lanriza.clean.ui.appmgr.UninstallViewModel;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;
import com.z048.common.utils.StringUtil;

/**
 * 软件管理
 */
public class ManagerSoftwareActivity extends BaseManagerSoftwareActivity<UninstallViewModel, RecyclerView> {

    @BindView(R.id.layout_total)
    LinearLayout mLayout;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.iv_select_status)
    ImageView mIvSelectStatus;

    /**
     * Created on the first non-empty statistics and reused afterwards; until then
     * notifyDataSetChanged does nothing.
     */
    RecyclerViewAdapter<ManageSoftwareViewHolder, AppInfo> mAdapter;

    @Override
    protected void initV() {
        if (mIvSelectStatus != null)
            mIvSelectStatus.setOnClickListener(this);
        // Assigned here because both the decoration below and the adapter built later use this
        // field.
        mRecyclerView = findViewById(R.id.recyclerView);
        IItemDecoration itemDecoration = new IItemDecoration();
        itemDecoration.addConfig(0, getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_20));
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void onAppStatisticsNotEmpty() {
        if (mIvSelectStatus != null)
            mIvSelectStatus.setVisibility(View.VISIBLE);
        if (mAdapter == null) {
            mAdapter = new RecyclerViewAdapter<ManageSoftwareViewHolder, AppInfo>(appStatistics.getAppInfos()) {
                // Reads the position tag set in onBindViewHolder, flips the item's flag and the
                // row's check mark, and mirrors the change in appStatistics before refreshing the
                // totals.
                View.OnClickListener onClickListener = view -> {
                    int postion = (int) view.getTag();
                    AppInfo appUsageInfo = getData(postion);
                    ManageSoftwareViewHolder holder = (ManageSoftwareViewHolder) mRecyclerView.getChildViewHolder(view);
                    if (appUsageInfo.isSelected()) {
                        appUsageInfo.setSelected(false);
                        holder.mIvCheck.setActivated(false);
                        appStatistics.removeSelecetd(appUsageInfo);
                    } else {
                        appUsageInfo.setSelected(true);
                        holder.mIvCheck.setActivated(true);
                        appStatistics.addSelected(appUsageInfo);
                    }
                    refreshUI();
                };

                @Override
                public void onBindViewHolder(@NonNull ManageSoftwareViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // The tag is reset on every bind because recycled views change position.
                    holder.itemView.setTag(position);
                    holder.itemView.setOnClickListener(onClickListener);
                }
            };
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(appStatistics.getAppInfos());
        }
        setLayoutStatus(mAdapter.getItemCount());
    }

    @Override
    protected void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            setLayoutStatus(mAdapter.getItemCount());
        }
    }

    @Override
    public void refreshUI() {
        // The base refresh runs first; this class then adds the select icon, the count and the
        // size.
        super.refreshUI();
        if (mIvSelectStatus != null)
            mIvSelectStatus.setImageResource(appStatistics.getSelectStateIcon());
        // The count is wrapped in brackets, so 12 apps display as (12).
        mTvNumber.setText(String.format("(%d)", appStatistics.getTotalNum()));
        mTvSize.setText(StringUtil.formatFileSize(appStatistics.getTotalSize()));
    }

    @Override
    public void onGetAppStatisticsEmpty() {
        super.onGetAppStatisticsEmpty();
        // With no apps, the icon is hidden but keeps its space in the layout.
        if (mIvSelectStatus != null)
            mIvSelectStatus.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onGetAppStatistics() {
        super.onGetAppStatistics();
        mTvNumber.setText(String.format("(%d)", appStatistics.getTotalNum()));
        mTvSize.setText(StringUtil.formatFileSize(appStatistics.getTotalSize()));
    }

    /**
     * The totals row and the empty-state view switch together: zero items hides the row and shows
     * the empty view.
     */
    public void setLayoutStatus(int num) {
        if (num > 0) {
            mLayout.setVisibility(View.VISIBLE);
            mLayoutNoInfo.dismiss();
        } else {
            mLayout.setVisibility(View.GONE);
            mLayoutNoInfo.set();
        }
    }

    public static void start(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, ManagerSoftwareActivity.class);
        context.startActivity(intent);
    }

}
