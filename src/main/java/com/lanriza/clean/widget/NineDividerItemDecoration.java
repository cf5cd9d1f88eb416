package com.lanriza.clean.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Inner grid lines of a keypad-like grid with spanCount columns: the theme's list divider is
 * drawn between neighbouring columns and between rows, never along the outer edges.
 */
public class NineDividerItemDecoration extends RecyclerView.ItemDecoration {
    final Drawable divider;
    final int spanCount;

    public NineDividerItemDecoration(Context context, int spanCount) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.spanCount = spanCount;
    }

    /**
     * Line thickness: the divider's intrinsic height, at least 1 px.
     */
    int size() {
        return Math.max(1, divider.getIntrinsicHeight());
    }

    boolean isLastColumn(int position) {
        return position % spanCount == spanCount - 1;
    }

    boolean isLastRow(int position, int itemCount) {
        return position / spanCount == (itemCount - 1) / spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        outRect.set(0, 0, isLastColumn(position) ? 0 : size(),
                isLastRow(position, state.getItemCount()) ? 0 : size());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            boolean lastColumn = isLastColumn(position);
            if (!lastColumn) {
                // Vertical line on the right, down to the bottom of the row gap.
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size,
                        child.getBottom() + size);
                divider.draw(c);
            }
            if (!isLastRow(position, state.getItemCount())) {
                // Horizontal line below, across the column gap too.
                divider.setBounds(child.getLeft(), child.getBottom(),
                        child.getRight() + (lastColumn ? 0 : size), child.getBottom() + size);
                divider.draw(c);
            }
        }
    }
}
