/*
 * Shows one menu entry in a home list row, copying its icon, title and description into the bound
 * views on setData.
 */
package com.lanriza.clean.ui.home.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.view.menu.MenuItem;

public class ListViewHolder extends RecyclerViewHolder<MenuItem> {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.subTitleView)
    TextView subTitleView;

    public ListViewHolder(ViewGroup parent) {
        // Inflates home_list_item, whose views the binding class looks up by id.
        super(parent, R.layout.home_list_item);
    }

    @Override
    public void setData(MenuItem data) {
        imageView.setImageDrawable(data.getIcon());
        titleView.setText(data.getTitle());
        subTitleView.setText(data.getDescription());
    }
}
