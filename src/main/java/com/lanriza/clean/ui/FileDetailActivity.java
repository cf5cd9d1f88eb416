/*
 * Fills in BaseFileDetailActivity's hooks with a RecyclerView for one file category.
 * requestSingleTypeData asks FileViewModel for the files of mFileType. The setter hooks install
 * either an adapter of IImageDivider folder groups for images and videos or a flat WalkFile
 * adapter. onGetListData adds spacing and a vertical layout manager. For images and videos, initV
 * removes the list's margins and hides the found label, the check-all box and the sort button.
 */
package com.lanriza.clean.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.IImageDivider;
import com.lanriza.clean.holder.FileImageFloderViewHolder;
import com.lanriza.clean.holder.FileOtherViewHolder;
import com.lanriza.clean.viewmodel.FileViewModel;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;

import java.util.List;

public class FileDetailActivity extends BaseFileDetailActivity<FileViewModel, RecyclerView,RecyclerViewAdapter> {
    @Override
    protected void requestSingleTypeData() {
        mViewModel.getSingle(mFileType);
    }

    @Override
    protected RecyclerViewAdapter getAdapter() {
        // Returns whatever adapter is set on the list, which is null until a setter hook has run;
        // adapterDataIsEmpty and getAdapterData call it without a check.
        return (RecyclerViewAdapter) mRecyclerView.getAdapter();
    }

    @Override
    protected void initV() {
        mRecyclerView = findViewById(R.id.list);
        if (isImgOrVideo) {
            // The cast requires the list to sit in a ConstraintLayout; zeroing every margin lets
            // it fill its parent edge to edge.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            mRecyclerView.setLayoutParams(layoutParams);

            mTvFound.setVisibility(View.GONE);
            mStateCheckImageView.setVisibility(View.GONE);
            mIvSort.setVisibility(View.GONE);
        }
    }

    @Override
    protected void notifyDataSetChanged() {
        // Guarded because this can be called before any adapter has been set.
        if (mRecyclerView.getAdapter()!=null){
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected boolean adapterDataIsEmpty() {
        // A null data list counts as empty, the same as an empty one.
        return getAdapter().getDatas()==null || getAdapter().getDatas().isEmpty();
    }

    @Override
    protected void setImgOrVideoAdapter(List<IImageDivider> values) {
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter<FileImageFloderViewHolder, IImageDivider>(values) {
        };
        mRecyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    protected List getAdapterData() {
        return getAdapter().getDatas();
    }

    @Override
    protected void setOtherAdapter(List<WalkFile> datas) {
        // The adapter is fed from mICollecter.getDatas(), not from the datas parameter.
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter<FileOtherViewHolder, WalkFile>(mICollecter.getDatas()) {
        };
        mRecyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    protected void onGetListData() {
        int dp_30 = getResources().getDimensionPixelSize(R.dimen.dp_30);
        int dp_40 = getResources().getDimensionPixelSize(R.dimen.dp_40);
        IItemDecoration itemDecoration = new IItemDecoration();
        // With dp_40 at 40px and dp_30 at 30px: the first config is 4, 40, 40, 0, 0, the middle
        // items get 30 (images and videos) or 20 (other files) then 40, 40, 0, and the last item
        // gets the same but ends in 30.
        itemDecoration.addConfig(dp_40/10,dp_40,dp_40,0,0);
        itemDecoration.addConfig(isImgOrVideo? dp_30: dp_40/2,dp_40,dp_40,0);
        itemDecoration.setConfigOfLastItem(isImgOrVideo? dp_30: dp_40/2,dp_40,dp_40,dp_30);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
    }
}
