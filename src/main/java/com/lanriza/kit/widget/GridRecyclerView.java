package com.lanriza.kit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView laid out as a grid. Column count, orientation and reverseLayout come from the
 * RecyclerView layout attributes (app:spanCount, android:orientation, app:reverseLayout); without
 * app:spanCount the grid has one column.
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        this(context, null);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, attrs, 0, 0));
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new GridLayoutManager(context, attrs, defStyleAttr, 0));
    }
}
