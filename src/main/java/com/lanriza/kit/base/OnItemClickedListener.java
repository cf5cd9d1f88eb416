package com.lanriza.kit.base;

import android.view.View;

/**
 * Item click of a RecyclerViewAdapter: the clicked view, the item's data and its position.
 */
public interface OnItemClickedListener<T> {
    void onItemClicked(View view, T data, int position);
}
