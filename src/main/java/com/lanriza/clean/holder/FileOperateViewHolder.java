/*
 * Shows one file operation entry as an icon with a background color and a label, all taken from
 * resource ids on FileOperateType. Row taps are forwarded to the adapter's item click listener
 * along with the row position.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.mediacollecter.FileOperateType;
import com.lanriza.kit.base.RecyclerViewHolder;

public class FileOperateViewHolder extends RecyclerViewHolder<FileOperateType> {
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.card)
    CardView mCardView;
    Context mContext;

    public FileOperateViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_operate_item);
        this.mContext = parent.getContext();
    }

    @Override
    public void setData(FileOperateType data) {
        // getBgColor, getSrc, getLabel and getTvColor all return resource ids, so each is resolved
        // through the Context's resources rather than used directly.
        mIvIcon.setBackgroundColor(mContext.getResources().getColor(data.getBgColor()));
        mIvIcon.setImageDrawable(mContext.getResources().getDrawable(data.getSrc()));
        mTv.setText(mContext.getString(data.getLabel()));
        mTv.setTextColor(mContext.getResources().getColor(data.getTvColor()));
        // Only the view and mPosition are passed on, so the listener alone decides what a tapped
        // row does.
        itemView.setOnClickListener(v -> onItemClickedListener.onItemClick(v, mPosition));
    }

    @Override
    protected boolean needOnItemClickedListener() {
        return true;
    }
}
