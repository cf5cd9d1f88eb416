package com.lanriza.kit.widget;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item offsets for a list shown by a FoldViewAdapter. Every config is (left, top, right, bottom)
 * in pixels.
 * <p>
 * Headers: the config added for their section index, else the default header config; the header
 * at the very end of the list uses the "absolutely last" header config when one is set.
 * <p>
 * Children: the config added for their column (index in section modulo spanCount), else the
 * default item config; the last child of a section uses the last-item config, and the child at
 * the very end of the list the "absolutely last" item config, when set.
 */
public class FoldItemDecoration extends RecyclerView.ItemDecoration {
    final int spanCount;
    int[] headerConfig;
    final SparseArray<int[]> headerConfigs = new SparseArray<>();
    int[] headerAbsolutelyLastConfig;
    int[] itemConfig;
    final SparseArray<int[]> itemConfigs = new SparseArray<>();
    int[] itemLastConfig;
    int[] itemAbsolutelyLastConfig;

    public FoldItemDecoration() {
        this(1);
    }

    public FoldItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Default offsets of section headers.
     */
    public void addHeaderConfig(int left, int top, int right, int bottom) {
        headerConfig = new int[]{left, top, right, bottom};
    }

    /**
     * Offsets of the header of the section at sectionIndex.
     */
    public void addHeaderConfig(int left, int top, int right, int bottom, int sectionIndex) {
        headerConfigs.put(sectionIndex, new int[]{left, top, right, bottom});
    }

    /**
     * Default offsets of child rows.
     */
    public void addItemRelative(int left, int top, int right, int bottom) {
        itemConfig = new int[]{left, top, right, bottom};
    }

    /**
     * Offsets of the children in grid column columnIndex.
     */
    public void addItemRelative(int left, int top, int right, int bottom, int columnIndex) {
        itemConfigs.put(columnIndex, new int[]{left, top, right, bottom});
    }

    /**
     * Offsets of the last child of each section.
     */
    public void setItemLastItem(int left, int top, int right, int bottom) {
        itemLastConfig = new int[]{left, top, right, bottom};
    }

    /**
     * Offsets of a header that is the last row of the whole list.
     */
    public void setHeaderAbsolutelyLastItem(int left, int top, int right, int bottom) {
        headerAbsolutelyLastConfig = new int[]{left, top, right, bottom};
    }

    /**
     * Offsets of a child that is the last row of the whole list.
     */
    public void setItemAbsolutelyLastItem(int left, int top, int right, int bottom) {
        itemAbsolutelyLastConfig = new int[]{left, top, right, bottom};
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows being removed have no adapter position; they keep no offsets.
        if (position == RecyclerView.NO_POSITION) return;
        FoldViewAdapter<?, ?, ?, ?> adapter = (FoldViewAdapter<?, ?, ?, ?>) parent.getAdapter();
        boolean absolutelyLast = position == adapter.getItemCount() - 1;
        int index = adapter.getIndexInSection(position);
        int[] config;
        if (index < 0) {
            if (absolutelyLast && headerAbsolutelyLastConfig != null) {
                config = headerAbsolutelyLastConfig;
            } else {
                config = headerConfigs.get(adapter.getSectionForPosition(position), headerConfig);
            }
        } else if (absolutelyLast && itemAbsolutelyLastConfig != null) {
            config = itemAbsolutelyLastConfig;
        } else if (itemLastConfig != null && adapter.isLastItemOfSection(position)) {
            config = itemLastConfig;
        } else {
            config = itemConfigs.get(index % spanCount, itemConfig);
        }
        // Without a matching config the row keeps no offsets.
        if (config != null) {
            outRect.set(config[0], config[1], config[2], config[3]);
        }
    }
}
