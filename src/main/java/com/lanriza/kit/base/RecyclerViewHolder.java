package com.lanriza.kit.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Row of a RecyclerViewAdapter. The subclass passes its item layout and fills the row in setData;
 * its @BindView fields are bound once the super constructor returns. The adapter sets mPosition
 * and getItemData() before each setData.
 */
public abstract class RecyclerViewHolder<D> extends RecyclerView.ViewHolder {
    /**
     * Adapter position of the row at its last bind.
     */
    protected int mPosition;
    /**
     * Set by the adapter when needOnItemClickedListener() returns true; reports a click on the row
     * to the adapter's OnItemClickedListener.
     */
    protected OnItemClickListener onItemClickedListener;
    private D mItemData;

    public RecyclerViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutResId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * The item bound last.
     */
    public D getItemData() {
        return mItemData;
    }

    public abstract void setData(D data);

    /**
     * Return true to get onItemClickedListener, which the row calls itself (usually from a click
     * listener set in setData). Otherwise, when the adapter has a listener, a tap on the whole row
     * reports the click.
     */
    protected boolean needOnItemClickedListener() {
        return false;
    }

    /**
     * Called by RecyclerViewAdapter.onBindViewHolder.
     */
    void bind(int position, D data, OnItemClickListener listener) {
        mPosition = position;
        mItemData = data;
        if (needOnItemClickedListener()) {
            onItemClickedListener = listener;
        }
        setData(data);
    }

    /**
     * Click on the row at position, forwarded by the adapter with the item of that position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
