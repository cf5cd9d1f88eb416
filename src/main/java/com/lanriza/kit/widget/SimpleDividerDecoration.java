/*
 * Gives each row that should have a divider dividerHeight of empty space below it, then paints the
 * line into that space. getItemOffsets and onDraw both decide through hasDivider, so the space
 * reserved and the lines drawn match row for row.
 */
package com.lanriza.kit.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A solid line of the given colour and height (px) below the rows of a vertical list. The last
 * row gets one only when drawLast is true.
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    final Paint paint = new Paint();
    final int dividerHeight;
    final boolean drawLast;

    public SimpleDividerDecoration(int color, int dividerHeight, boolean drawLast) {
        paint.setColor(color);
        this.dividerHeight = dividerHeight;
        this.drawLast = drawLast;
    }

    /**
     * Rows being removed have no adapter position and get neither space nor line. With drawLast
     * false and 5 items, positions 0 to 3 get a divider and position 4 does not.
     */
    boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && (drawLast || position < state.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (hasDivider(view, parent, state)) {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) continue;
            // Starts below the bottom margin, which is where RecyclerView places the offset this
            // decoration adds.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
