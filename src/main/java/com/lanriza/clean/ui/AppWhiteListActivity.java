/*
 * Lists protected apps from the inherited appStatistics, or shows the empty-state view when there
 * are none. setList builds a vertical list with a fresh adapter when at least one AppInfo exists.
 * initV adds spacing to the same RecyclerView.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.holder.AppWhiteViewHolder;
import com.lanriza.clean.ui.appmgr.AppInfo;
import com.lanriza.clean.ui.appmgr.UninstallViewModel;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;

public class AppWhiteListActivity extends BaseAppWhiteListActivity<UninstallViewModel> {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTv;

    @Override
    public void initData() {
        super.initData();
        setTitle(R.string.app_protected);
    }

    @Override
    public void setList() {
        // The three checks cover missing statistics, a missing list and an empty list. All three
        // lead to noDatasView.
        if (appStatistics != null && appStatistics.getAppInfos() != null && !appStatistics.getAppInfos().isEmpty()) {
            mTv.setVisibility(View.VISIBLE);
            // Each call creates a new adapter and layout manager, replacing those set by an
            // earlier call.
            RecyclerViewAdapter adapter = new RecyclerViewAdapter<AppWhiteViewHolder, AppInfo>(appStatistics.getAppInfos()) {
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
        }else {
            noDatasView.set();
        }
    }


    @Override
    protected void initV() {
        IItemDecoration decoration = new IItemDecoration();
        decoration.addConfig(0,
                getResources().getDimensionPixelSize(R.dimen.dp_40),
                getResources().getDimensionPixelSize(R.dimen.dp_40),
                getResources().getDimensionPixelSize(R.dimen.dp_16));
        mRecyclerView.addItemDecoration(decoration);
    }

}
