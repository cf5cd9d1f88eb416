/*
 * Shows CPU details in a list that refreshes every two seconds. initData observes the view model's
 * "result" map and requests it. setDatas builds an adapter whose items are all that same map, and
 * on the first data it starts a single-thread scheduler that asks the view model to refresh the
 * map. It also observes "refresh" to redraw the list. onDestroy cancels the task and shuts down
 * the scheduler.
 */
package com.lanriza.clean.ui;

import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.holder.CpuInfoViewHolder;
import com.lanriza.clean.utils.CPUSort;
import com.lanriza.clean.viewmodel.CpuViewModel;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CpuCoolActivity extends DarkToolBarActivity<CpuViewModel> {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_submit)
    Button mBt;

    /**
     * Assigned before setDatas runs, so the scheduled task, which is started only from setDatas,
     * always has a map to pass.
     */
    private LinkedHashMap<CPUSort, Object> data;

    @Override
    public void initData() {
        setTitle(R.string.home_cpucool);
        mViewModel.withMutable("result", LinkedHashMap.class).observe(this, map -> {
            data = map;
            setDatas(map);
        });
        mViewModel.getCpuInfo();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_cpu_cool;
    }



    private void setDatas(LinkedHashMap<CPUSort, Object> map) {
        List list = new ArrayList();
        // Every entry is the same map, so the row count equals the number of CPUSort values and a
        // refreshed map shows in every row.
        for (int i = 0; i < CPUSort.values().length; i++) {//添加多个对象、可以为任何类对象
            list.add(map);
        }
        RecyclerViewAdapter adapter = new RecyclerViewAdapter<CpuInfoViewHolder, LinkedHashMap<CPUSort, Object>>(list){};
        mRecyclerView.setAdapter(adapter);
        // This guard means later results replace the adapter without starting a second scheduler
        // or adding another refresh observer.
        if (mScheduledFuture == null) {
            mScheduledExecutorService = Executors.newScheduledThreadPool(1);
            mScheduledFuture = mScheduledExecutorService.scheduleAtFixedRate(mLoopLbsRunnable, 0, 2000,
                    TimeUnit.MILLISECONDS);
            mViewModel.withMutable("refresh",Boolean.class).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    Logger.e("CPU temp=="+map.get(CPUSort.Temperature)+",running=="+ map.get(CPUSort.RunningCores));
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    private ScheduledExecutorService mScheduledExecutorService;
    private ScheduledFuture mScheduledFuture;

    protected Runnable mLoopLbsRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the scheduler thread and skips the refresh once the activity is finishing or
            // destroyed.
            if (!CpuCoolActivity.this.isFinishing() &&
                    !CpuCoolActivity.this.isDestroyed()) {
                mViewModel.refreshData(data);
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (mScheduledFuture != null) {
            mScheduledFuture.cancel(true);
            mScheduledFuture = null;
        }
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
        super.onDestroy();
    }

}
