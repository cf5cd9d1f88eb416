/*
 * Supplies BaseFreeMemoryActivity's view hooks for a list of AccelerateInfo items and a RAM usage
 * percentage. initV appends a colon to the found label, finds the list, check box and parent
 * views, and adds item spacing. onAccelerateInfoChanged builds a new adapter on
 * mAccelerateInfoList each time, with a WrapContentLinearLayoutManager. onMemoryInfoUpdate writes
 * the usage rate.
 */
package com.lanriza.clean.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.DeviceInfo;
import com.lanriza.clean.holder.AccelerateViewHolder;
import com.lanriza.clean.ui.home.accelerate.AccelerateInfo;
import com.lanriza.clean.ui.home.accelerate.AccelerateViewModel;
import com.lanriza.clean.widget.WrapContentLinearLayoutManager;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;

import java.util.List;

public class FreeMemoryActivity extends BaseFreeMemoryActivity<AccelerateViewModel, RecyclerView> {
    @BindView(R.id.found)
    TextView mTvFound;
    @BindView(R.id.tv_number)
    TextView mTvPro;

    @Override
    protected void initV() {
        // Appends to the label's current text, so each run of initV adds one more ':'.
        mTvFound.setText(mTvFound.getText().toString() + ":");
        mRecyclerView = findViewById(R.id.recyclerView);
        mStateCheckImageView = findViewById(R.id.check);
        mParent = findViewById(R.id.parent);
        int dp_30 = getResources().getDimensionPixelSize(R.dimen.dp_30);
        int dp_40 = getResources().getDimensionPixelSize(R.dimen.dp_40);
        IItemDecoration itemDecoration = new IItemDecoration();
        itemDecoration.addConfig(dp_40/10,dp_40,dp_40,0,0);
        itemDecoration.addConfig(dp_40/2,dp_40,dp_40,0);
        itemDecoration.setConfigOfLastItem(dp_40/2,dp_40,dp_40,dp_30);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void onAccelerateInfoChanged(List<AccelerateInfo> accelerateInfos) {
        // The adapter uses the inherited mAccelerateInfoList rather than the accelerateInfos
        // argument.
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter<AccelerateViewHolder, AccelerateInfo>(mAccelerateInfoList) {
        };
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this,RecyclerView.VERTICAL,false));
        mRecyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    protected void notifyDataSetChanged() {
        // Requires onAccelerateInfoChanged to have set an adapter already.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onMemoryInfoUpdate(DeviceInfo deviceInfo) {
        float p = deviceInfo.getRamUsageRate();
        // Prints the rate as it stands with two decimals and a percent sign, so it must already be
        // on a 0–100 scale; 63.456 shows as 63.46%, using the default locale's decimal separator.
        mTvPro.setText(String.format("%.2f%%", p));
    }
}
