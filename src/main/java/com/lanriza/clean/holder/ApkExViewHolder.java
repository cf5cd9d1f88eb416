/*
 * Shows one ApkInfo row: setData fills the name and icon from the item, sets the check image from
 * its cleanable flag and attaches the click listener. On a click the view's selected state is
 * flipped first and then copied back into the item, so the view and the item stay equal. The
 * hosting Context, cast to CheckCountCallback, is then told the item and its new state.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.garbage.ApkInfo;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.kit.base.RecyclerViewHolder;

public class ApkExViewHolder extends RecyclerViewHolder<ApkInfo> {
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.title)
    TextView mTv;
    @BindView(R.id.check)
    ImageView mCheck;

    Context mContext ;
    public ApkExViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_apkex_itm);
        mContext = parent.getContext();
    }

    @Override
    public void setData(ApkInfo data) {
        mTv.setText(data.getName());
        mIcon.setImageDrawable(data.getIcon());
        itemView.setOnClickListener(listener);
        mCheck.setSelected(data.isCleanable());
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mCheck.setSelected(!mCheck.isSelected());
            getItemData().setCleanable(mCheck.isSelected());
            ((CheckCountCallback)mContext).countCallback(getItemData(),mCheck.isSelected());
        }
    };
}
