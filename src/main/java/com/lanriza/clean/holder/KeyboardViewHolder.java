/*
 * One key of a numeric keypad grid, keyed by an Integer. Values from 0 up show their digit on
 * white and report (value, true) on click; -1 shows a backspace drawable on color56 and reports
 * (-1, false); lower values are blank, color56 and not clickable. Clicks go to the
 * CheckCountCallback stored as the parent's tag.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.kit.base.RecyclerViewHolder;

public class KeyboardViewHolder extends RecyclerViewHolder<Integer> {
    @BindView(R.id.tv)
    TextView mTvTitle;
    Context context;
    ViewGroup parent;

    public KeyboardViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_keyboard_item);
        this.context = parent.getContext();
        this.parent = parent;
    }

    @Override
    public void setData(Integer data) {
        // A null value throws NullPointerException here when it is unboxed.
        mTvTitle.setText(data >= 0 ? data + "" : "");
        if (data == -1) {
            mTvTitle.setBackgroundResource(R.drawable.ic_backspace);
        } else {
            // Clears a backspace drawable left from an earlier bind of this holder.
            mTvTitle.setBackgroundResource(0);
        }
        itemView.setBackgroundColor(context.getResources().getColor(data < 0 ? R.color.color56 : R.color.white));
        // Example: 7 gets a listener that sends (7, true), while -2 has its listener removed.
        if(data>=-1)
        itemView.setOnClickListener(view -> {
            ((CheckCountCallback)parent.getTag()).countCallback(data, data >= 0);
        });
        else
        itemView.setOnClickListener(null);
    }
}
