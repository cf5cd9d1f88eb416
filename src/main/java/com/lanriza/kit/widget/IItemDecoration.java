package com.lanriza.kit.widget;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item offsets by adapter position. Every config is (top, left, right, bottom) in pixels: the
 * last item uses the last-item config when set, a position with its own config uses that, every
 * other item the default config.
 */
public class IItemDecoration extends RecyclerView.ItemDecoration {
    int[] config;
    final SparseArray<int[]> configs = new SparseArray<>();
    int[] lastItemConfig;

    /**
     * Default offsets of every item.
     */
    public void addConfig(int top, int left, int right, int bottom) {
        config = new int[]{top, left, right, bottom};
    }

    /**
     * Offsets of the item at position.
     */
    public void addConfig(int top, int left, int right, int bottom, int position) {
        configs.put(position, new int[]{top, left, right, bottom});
    }

    public void setConfigOfLastItem(int top, int left, int right, int bottom) {
        lastItemConfig = new int[]{top, left, right, bottom};
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows being removed have no adapter position; they keep no offsets.
        if (position == RecyclerView.NO_POSITION) return;
        int[] c;
        if (lastItemConfig != null && position == state.getItemCount() - 1) {
            c = lastItemConfig;
        } else {
            c = configs.get(position, config);
        }
        if (c != null) {
            outRect.set(c[1], c[0], c[2], c[3]);
        }
    }
}
