/*
 * Shows the file categories from FileDataProvider in a four-column grid above a StorageBrowseView.
 * The collector list is read once in initView, and nothing here refreshes it later. The app bar
 * offset listener only writes log output.
 */
package com.lanriza.clean.ui.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.lanriza.clean.R;
import com.lanriza.clean.app.FileDataProvider;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.ICollecter;
import com.lanriza.clean.holder.CategoiesViewHolder;
import com.lanriza.clean.widget.StorageBrowseView;
import com.lanriza.kit.base.BaseFragment;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;
import com.z048.common.utils.Logger;

import java.util.List;

public class FileMgrsFrgment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.storageview)
    StorageBrowseView mStorageBrowseView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.cardView2)
    CardView cardView;

    List<ICollecter<WalkFile>> fileScanners;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_file_mgrs;
    }

    @Override
    public boolean isStatusDark() {
        return true;
    }

    @Override
    public int getStatusColor() {
        return R.color.color43;
    }

    @Override
    public void initView(View view) {
        // If the provider returns null or an empty list, setListData creates no grid.
        fileScanners = FileDataProvider.get().getFileCollecters();
        mAppBarLayout.addOnOffsetChangedListener(this);

        setListData();

        // Setting a listener, even an empty one, makes the card clickable, so touches on it are
        // consumed and do not reach the views beneath.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    void setListData() {
        // With no collectors, no adapter or decoration is added, and initType is not called on the
        // storage view.
        if (fileScanners != null && !fileScanners.isEmpty()) {
            RecyclerViewAdapter<CategoiesViewHolder, ICollecter<WalkFile>> adapter = new RecyclerViewAdapter<CategoiesViewHolder, ICollecter<WalkFile>>(fileScanners) {
            };
            // A four-column grid lays out, for example, 10 categories as rows of 4, 4 and 2.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mRecyclerView.setAdapter(adapter);
            IItemDecoration iItemDecoration = new IItemDecoration();
            iItemDecoration.addConfig(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_40));
            mRecyclerView.addItemDecoration(iItemDecoration);

            mStorageBrowseView.initType(0);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Logs the offset together with the dp_400 dimension in pixels; it changes no state.
        Logger.d("verticalOffset==" + verticalOffset + " ," + getResources().getDimensionPixelSize(R.dimen.dp_400));
    }
}
