/*
 * Shows the locked files as a four-column grid grouped into foldable sections. initV finds the
 * RecyclerView. Each time the carrier list changes, a new adapter is built with every section
 * expanded, along with a grid layout manager and spacing decorations, and it replaces the previous
 * adapter. notifyDataSetChanged redraws whatever adapter is current.
 */
package com.lanriza.clean.ui;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.FileParentCarrier;
import com.lanriza.clean.holder.LockChooseChildViewHolder;
import com.lanriza.clean.holder.LockSectionViewHolder;
import com.lanriza.kit.widget.FoldItemDecoration;
import com.lanriza.kit.widget.FoldViewAdapter;
import com.lanriza.kit.widget.SectionedSpanSizeLookup;

import java.util.List;

public class LockboxActivity extends BaseLockboxActivity<LockViewModel, RecyclerView> {
    /**
     * Shared by the grid layout manager and the decoration, so column count and per-column spacing
     * match.
     */
    final int spanCount = 4;


    public static void start(Context context) {
        context.startActivity(new Intent(context, LockboxActivity.class));
    }

    @Override
    protected void initV() {
        mRecyclerView = findViewById(R.id.list);
    }

    @Override
    protected void onFileParentCarrierChanged(List<FileParentCarrier> fileParentCarriers) {
        FoldViewAdapter<LockSectionViewHolder, LockChooseChildViewHolder, FileParentCarrier, WalkFile> foldViewAdapter = new FoldViewAdapter<LockSectionViewHolder, LockChooseChildViewHolder, FileParentCarrier, WalkFile>(fileParentCarriers) {
            @Override
            public List<WalkFile> getItemListForSection(FileParentCarrier fileParentCarrier, int i) {
                return fileParentCarrier.getData();
            }

            @Override
            protected void onBindItemViewHolder(LockChooseChildViewHolder holder, int section, int index) {
                // Each item receives its section's type before the default binding runs.
                holder.setmType(fileParentCarriers.get(section).getType());
                super.onBindItemViewHolder(holder, section, index);
            }
        };
        foldViewAdapter.setDefalutExpanded();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        // Span sizes for this grid come from SectionedSpanSizeLookup over this adapter and layout
        // manager.
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(foldViewAdapter, gridLayoutManager));
        mRecyclerView.setLayoutManager(gridLayoutManager);

        int a = getResources().getDimensionPixelSize(R.dimen.dp_40);
        // Integer division; for example, if a resolves to 80 px, then b is 40 and c is 10.
        int b = a / 2;
        int c = b / 4;

        FoldItemDecoration foldItemDecoration = new FoldItemDecoration(spanCount);
        foldItemDecoration.addHeaderConfig(a, 0, a, 0, 0);
        foldItemDecoration.addHeaderConfig(a, b, a, 0);
        // One spacing config for each column index from 0 to 3. The last column gets 0 where the
        // others get c.
        foldItemDecoration.addItemRelative(0, 0, c, c,0);
        foldItemDecoration.addItemRelative(0, 0, c, c,1);
        foldItemDecoration.addItemRelative(0, 0, c, c,2);
        foldItemDecoration.addItemRelative(0, 0, 0, c,3);
        mRecyclerView.addItemDecoration(foldItemDecoration);
        mRecyclerView.setAdapter(foldViewAdapter);
    }

    @Override
    protected void notifyDataSetChanged() {
        // Needs the adapter set by onFileParentCarrierChanged; before that, getAdapter returns
        // null.
        mRecyclerView.getAdapter().notifyDataSetChanged();

    }
}
