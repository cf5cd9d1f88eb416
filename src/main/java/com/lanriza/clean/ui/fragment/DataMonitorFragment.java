/*
 * Shows one DataMonitorCount as a count header and a list in which each item's progress bar is its
 * share of the total size. newInstance puts the count into the argument bundle under tabKey, and
 * getInstanceBundle reads it back into mDataMonitorCount. initView then builds the header, the
 * adapter and the spacing from that field, so the bundle has to be read before initView runs.
 */
package com.lanriza.clean.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.data_monitoring.DataMonitorCount;
import com.lanriza.clean.ui.home.data_monitoring.DataMonitorInfo;
import com.lanriza.clean.ui.home.data_monitoring.DataMonitorViewHolder;
import com.lanriza.kit.base.BaseFragment;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;

public class DataMonitorFragment extends BaseFragment {
    /**
     * The bundle key written by newInstance and read by getInstanceBundle; both must use this same
     * key.
     */
    static final String tabKey = "fragment_tab_key";
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    DataMonitorCount mDataMonitorCount;
    RecyclerViewAdapter<DataMonitorViewHolder, DataMonitorInfo> mAdapter;

    public static DataMonitorFragment newInstance(DataMonitorCount dataMonitorCount) {
        Bundle args = new Bundle();
        // putSerializable accepts only a Serializable, so DataMonitorCount must stay Serializable
        // for this call to compile.
        args.putSerializable(tabKey, dataMonitorCount);
        DataMonitorFragment fragment = new DataMonitorFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void getInstanceBundle(Bundle bundle) {
        super.getInstanceBundle(bundle);
        mDataMonitorCount = (DataMonitorCount) bundle.getSerializable(tabKey);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_data_monitor;
    }

    @Override
    public void initView(View view) {
        // The header is the number of entries in parentheses, so a list of 3 entries shows "(3)".
        mTvCount.setText("(" + mDataMonitorCount.getMonitorInfoList().size() + ")");
        mAdapter = new RecyclerViewAdapter<DataMonitorViewHolder, DataMonitorInfo>(mDataMonitorCount.getMonitorInfoList()) {
            @Override
            public void onBindViewHolder(@NonNull DataMonitorViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Multiplying by 100L makes the arithmetic long before the division, and the
                // division truncates. For example, an entry of 250 out of a total of 1000 gives
                // 25, and 249 out of 1000 gives 24.
                long progress = getData(position).getDataMonitorSize() * 100L / mDataMonitorCount.getTotalSize();
                holder.mProgressBar.setProgress((int) progress);
            }

        };

        mRecyclerView.setAdapter(mAdapter);

        IItemDecoration iItemDecoration = new IItemDecoration();
        // Dimensions are read in pixels, and the division by 4 is integer division, so any
        // remainder is dropped.
        int space = getResources().getDimensionPixelSize(R.dimen.dp_24) / 4;
        int sideSpace = getResources().getDimensionPixelSize(R.dimen.dp_40);
        int topSpace = getResources().getDimensionPixelSize(R.dimen.dp_16);
        iItemDecoration.addConfig(space, sideSpace, sideSpace, topSpace, 0);
        iItemDecoration.addConfig(0, sideSpace, sideSpace, topSpace);
        mRecyclerView.addItemDecoration(iItemDecoration);

    }
}
