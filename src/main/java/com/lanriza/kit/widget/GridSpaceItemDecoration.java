package com.lanriza.kit.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid with spanCount columns: columnSpacing between
 * neighbouring columns (none at the outer edges, every cell keeps the same width) and rowSpacing
 * above every row but the first.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    final int spanCount;
    final int rowSpacing;
    final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int column = position % spanCount;
        // Each cell gives up (spanCount - 1) / spanCount of a spacing in total, split so that the
        // gaps between columns all equal columnSpacing.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
