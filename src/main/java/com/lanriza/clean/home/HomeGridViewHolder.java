/*
 * Grid cell holder for the home screen. setData shows the item's icon and title, mirrors its
 * checked flag as the view's selected state, lets the item fill its own tag label, and attaches
 * one click handler kept for the holder's lifetime.
 */
package com.lanriza.clean.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.lanriza.kit.bean.item.ItemData;

public class HomeGridViewHolder extends RecyclerViewHolder<ItemData> {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tagView)
    TextView tagView;
    /**
     * Reads the bound item at click time. If ItemData.click reports the click unhandled, the
     * item's title is shown in a short toast instead.
     */
    View.OnClickListener mOnClickListener = v -> {
        if (!ItemData.click(itemView.getContext(), getItemData())) {
            Toast.makeText(itemView.getContext(), getItemData().getTitle(), Toast.LENGTH_SHORT).show();
        }
    };
    Context context;

    public HomeGridViewHolder(ViewGroup parent) {
        super(parent, R.layout.griditem_home1);
        context = parent.getContext();
    }


    @Override
    public void setData(ItemData itemData) {
        itemView.setSelected(itemData.isChecked());
        imageView.setImageResource(itemData.getIcon());
        textView.setText(itemData.getTitle());
        itemView.setOnClickListener(mOnClickListener);
        // The item decides the tag view's content, so the holder sets no text on it.
        itemData.bindTagView(tagView);
    }

}
