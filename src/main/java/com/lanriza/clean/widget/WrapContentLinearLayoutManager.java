package com.lanriza.clean.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.z048.common.utils.Logger;

/**
 * LinearLayoutManager for a list whose data is changed while it is shown: a layout pass that hits
 * RecyclerView's "Inconsistency detected" IndexOutOfBoundsException is logged and skipped instead
 * of crashing; the next notify lays the list out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.e("WrapContentLinearLayoutManager: " + e.getMessage());
        }
    }
}
