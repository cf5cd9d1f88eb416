/*
 * Row for toggling one ImInfo entry, with an icon, a name, a select indicator and an underline.
 * The item's enable flag is the selection state: setData draws it, and a click toggles it, redraws
 * both indicators and reports the item and its new state to the view's context, which must
 * implement CheckCountCallback.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.ImInfo;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.GlideManager;

public class ImsChooseViewHolder extends RecyclerViewHolder<ImInfo> {
    @BindView(R.id.icon)
    ImageView imageView;
    @BindView(R.id.tv)
    TextView textView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.select)
    ImageView select;

    public ImsChooseViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_ims_choose_item);
    }

    @Override
    public void setData(ImInfo data) {
        GlideManager.displayImage(imageView, data.getIcon());
        textView.setText(data.getName());
        select.setSelected(data.isEnable());
        // The same listener instance is reattached on each bind and looks up the current item when
        // clicked.
        itemView.setOnClickListener(clickListener);
        line.setVisibility(data.isEnable() ? View.VISIBLE : View.INVISIBLE);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The flag changes first so the views and the callback all see the new value.
            getItemData().setEnable(!getItemData().isEnable());
            select.setSelected(getItemData().isEnable());
            line.setVisibility(getItemData().isEnable() ? View.VISIBLE : View.INVISIBLE);
            ((CheckCountCallback) v.getContext()).countCallback(getItemData(), getItemData().isEnable());
        }
    };
}
