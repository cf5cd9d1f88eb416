/*
 * Recycler item holder for the tools list. setData fills the icon, title and subtitle from an
 * ItemData and attaches one click handler that either lets ItemData.click handle the item or shows
 * the item's title in a short toast.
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

public class ToolsViewHolder extends RecyclerViewHolder<ItemData> {

    @BindView(R.id.tv_content)
    TextView mTv;

    @BindView(R.id.tv_sub_content)
    TextView mTvSubContent;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    /**
     * Created once per holder and reused on every rebind. getItemData() is read at click time, so
     * the handler acts on whichever item is bound when the tap happens.
     */
    View.OnClickListener mOnClickListener = v -> {
        if (!ItemData.click(itemView.getContext(), getItemData())) {
            Toast.makeText(itemView.getContext(), getItemData().getTitle(), Toast.LENGTH_SHORT).show();
        }
    };

    public ToolsViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_tools_item);
    }

    @Override
    public void setData(ItemData itemData) {
        mIvIcon.setImageResource(itemData.getIcon());
        mTv.setText(itemData.getTitle());
        mTvSubContent.setText(itemData.getSubTitle());
        itemView.setOnClickListener(mOnClickListener);
    }

    @Override
    protected boolean needOnItemClickedListener() {
        return false;
    }
}
