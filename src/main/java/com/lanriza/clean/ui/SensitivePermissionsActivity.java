/*
 * Lists apps that hold sensitive permissions, with ScannSensitiveTransitions as the transition
 * shown first. initData sets the title, observes the view model's list, adds spacing to the list
 * and then starts the view model. Each emitted list fills the adapter and updates the count label.
 */
package com.lanriza.clean.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.sensitive_permissions.SensitiveAppsViewHolder;
import com.lanriza.clean.ui.home.sensitive_permissions.SensitivePerAppInfo;
import com.lanriza.clean.ui.home.sensitive_permissions.SensitivePermissionsViewModel;
import com.lanriza.kit.base.BaseTransitions;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;
import com.lanriza.kit.widget.VRecyclerView;

import java.util.List;

public class SensitivePermissionsActivity extends DarkToolBarActivity<SensitivePermissionsViewModel> {

    @Override
    public boolean isStatusDark() {
        // Dark status-bar content is requested only outside night mode.
        return !isNightMode();
    }

    @Override
    public BaseTransitions bindTransitions() {
        return new ScannSensitiveTransitions();
    }

    @BindView(R.id.recyclerView)
    VRecyclerView mRecyclerView;
    RecyclerViewAdapter<SensitiveAppsViewHolder, SensitivePerAppInfo> mAdapter;
@BindView(R.id.tv_size)
TextView mTvSize;
    @Override
    public void initData() {
        setTitle(R.string.key_452);
        mViewModel.getLiveData().observe(this, (List<SensitivePerAppInfo> list) -> {
            // The first emission creates and attaches the adapter; later emissions replace the
            // data on that same adapter.
            if (mAdapter == null) {
                mAdapter = new RecyclerViewAdapter<SensitiveAppsViewHolder, SensitivePerAppInfo>(list) {
                };
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setDatas(list);
            }
            // Shows the count in brackets; for example a list of 3 apps gives "(3)" and an empty
            // list gives "(0)".
            mTvSize.setText("("+list.size()+")");
        });
        IItemDecoration ii = new IItemDecoration();
        ii.addConfig(getResources().getDimensionPixelSize(R.dimen.dp_40) / 8
                , getResources().getDimensionPixelSize(R.dimen.dp_40)
                , getResources().getDimensionPixelSize(R.dimen.dp_40)
                , getResources().getDimensionPixelSize(R.dimen.dp_20), 0);
        ii.addConfig(0, getResources().getDimensionPixelSize(R.dimen.dp_40)
                , getResources().getDimensionPixelSize(R.dimen.dp_40)
                , getResources().getDimensionPixelSize(R.dimen.dp_20));
        mRecyclerView.addItemDecoration(ii);

        // Starting the view model last means the observer is already registered when data begins
        // to arrive.
        mViewModel.start();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sensitive_permissions;
    }


}
