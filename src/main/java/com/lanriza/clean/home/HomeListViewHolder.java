/*
 * List row holder for the home screen. setData shows the item's icon and title and attaches one
 * click handler, kept for the holder's lifetime, that either lets ItemData.click handle the bound
 * item or toasts its title.
 */
package com.lanriza.clean.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.lanriza.kit.bean.item.ItemData;

public class HomeListViewHolder extends RecyclerViewHolder<ItemData>{
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView)
    TextView textView;
    View.OnClickListener mOnClickListener = v -> {
        if (!ItemData.click(itemView.getContext(), getItemData())) {
            Toast.makeText(itemView.getContext(), getItemData().getTitle(), Toast.LENGTH_SHORT).show();
        }
    };

    public HomeListViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_home);
    }

    @Override
    public void setData(ItemData itemData) {
        imageView.setImageResource(itemData.getIcon());
        textView.setText(itemData.getTitle());
        // Setting the same listener on every rebind replaces the previous one, so handlers do not
        // pile up.
        itemView.setOnClickListener(mOnClickListener);
    }
}
