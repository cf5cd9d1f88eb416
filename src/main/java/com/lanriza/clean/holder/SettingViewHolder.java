/*
 * Shows a settings entry as an icon and a title, and handles the tap with its own listener instead
 * of the base item-click listener.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.lanriza.kit.bean.item.ItemData;

public class SettingViewHolder extends RecyclerViewHolder<ItemData> {

    @BindView(R.id.tv_content)
    TextView mTv;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    public SettingViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.adapter_setting_item);
    }

    View.OnClickListener mOnClickListener = (View.OnClickListener) view -> {
        // ItemData.click handles the tap; when it returns false, the entry's title is shown as a
        // short toast instead.
        if (!ItemData.click(itemView.getContext(), getItemData())) {
            Toast.makeText(itemView.getContext(), getItemData().getTitle(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void setData(ItemData itemData) {
        mIvIcon.setImageResource(itemData.getIcon());
        mTv.setText(itemData.getTitle());
        itemView.setOnClickListener(mOnClickListener);
    }

    @Override
    protected boolean needOnItemClickedListener() {
        return false;
    }
}
