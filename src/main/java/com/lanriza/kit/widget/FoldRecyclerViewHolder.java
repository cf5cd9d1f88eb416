package com.lanriza.kit.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * View holder of a FoldViewAdapter, used for both section headers and child items. The adapter
 * fills in the section index, the bound data, the fold state, whether the row is the last child of
 * its section and the section's FoldRelationer before it calls setData.
 */
public abstract class FoldRecyclerViewHolder<D> extends RecyclerView.ViewHolder {

    int section;
    D itemData;
    boolean fold;
    boolean lastItem;
    FoldRelationer foldRelationer;
    /**
     * A child holder's entry in the shared item sparse, updated on every bind; null for headers.
     */
    FoldRelationCarrier carrier;

    public FoldRecyclerViewHolder(ViewGroup parent, int layoutId) {
        // Inflates without attaching, so RecyclerView adds the view with the parent's layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        // Binds subclass-annotated views, so they are ready once the super constructor returns.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Index of the section this row belongs to (for a header, its own section).
     */
    public int getSection() {
        return section;
    }

    /**
     * The section bean for a header, the child bean for an item.
     */
    public D getItemData() {
        return itemData;
    }

    /**
     * True while the row's section is folded (its children are hidden).
     */
    public boolean isFold() {
        return fold;
    }

    /**
     * True for the last child of a section.
     */
    public boolean isLastItem() {
        return lastItem;
    }

    /**
     * The relation of this row's section: its header's notifier and the notifiers of the bound
     * child rows.
     */
    public FoldRelationer getFoldRelationer() {
        return foldRelationer;
    }

    /**
     * The object this row registers with the section relation after each bind: a header's value
     * becomes the section's getSectionP, an item's value its carrier's getItemC. Null by default.
     */
    public Object bindRelationer() {
        return null;
    }

    public void onViewAttachedToWindow() {
    }

    public abstract void setData(D data);
}
