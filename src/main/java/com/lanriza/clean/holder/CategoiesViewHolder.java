/*
 * Shows one media category tile. Its icon, background colour and label all come from the
 * collector's file type, each used as a resource id and resolved through the parent's Context. The
 * collected files themselves are not read here.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.ICollecter;
import com.lanriza.kit.base.RecyclerViewHolder;

public class CategoiesViewHolder extends RecyclerViewHolder<ICollecter<WalkFile>> {

    @BindView(R.id.card)
    CardView mCardView;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.icon)
    ImageView mIvIcon;


    Context mContext;

    public CategoiesViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_categories_item);
        mContext=parent.getContext();
    }

    @Override
    public void setData(ICollecter<WalkFile> ucollecter) {
       // getSrc, getThemeColor and getLabel must return valid drawable, colour and string resource
       // ids, or these lookups throw Resources.NotFoundException.
       mIvIcon.setImageDrawable(mContext.getResources().getDrawable(ucollecter.getFileType().getSrc()));
        mIvIcon.setBackgroundColor(mContext.getResources().getColor(ucollecter.getFileType().getThemeColor()));
        mTv.setText(mContext.getString(ucollecter.getFileType().getLabel()));
    }
}
