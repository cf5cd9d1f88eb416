/*
 * A RecyclerView holder base that binds ButterKnife-annotated views when it is built and carries a
 * data item and an index for subclasses. The selection, attach, detach and click hooks do nothing
 * by default, and subclasses must implement onBindHolder.
 */
package com.lanriza.clean.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class ITabHolder<D> extends RecyclerView.ViewHolder {

    public ITabHolder(View itemView) {
        super(itemView);
        // Binding runs inside the base constructor, so annotated views exist before a subclass
        // constructor body runs.
        ButterKnife.bind(this, itemView);
    }

    public ITabHolder(ViewGroup parent, int layoutId) {
        // Inflates with the parent's layout params but without attaching, since RecyclerView
        // attaches holder views itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public void unSelected() {
    }

    public void selected() {
    }

    D data;
    int index;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {

    }

    public void onClick(View view) {

    }

    public abstract void onBindHolder(int position, int viewType, D data);

}
