/*
 * Renders one file category as a row with an icon, a label and an item count with total size, and
 * makes the row open FileDetailActivity for that category. A tap first resets the cleanable flag
 * on every file the collector holds, and only then starts the activity. The click listener is
 * replaced on each bind, so it always refers to the collector passed in last.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.ICollecter;
import com.lanriza.clean.ui.FileDetailActivity;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

public class CategoryItemViewHolder extends RecyclerViewHolder<ICollecter<WalkFile>> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.length)
    TextView mTvNumber;


    Context mContext;

    public CategoryItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_category_item);
        mContext=parent.getContext();
    }


    @Override
    public void setData(ICollecter<WalkFile> ucollecter) {
        // Logs the collector's count on each bind.
        Logger.d("numbers=="+ucollecter.getNumbers());
        mIvIcon.setImageDrawable(mContext.getDrawable(ucollecter.getFileType().getSrc()));
        mTvTitle.setText(mContext.getString(ucollecter.getFileType().getLabel()));
        mTvNumber.setText(ucollecter.getNumbers() + " " + mContext.getString(R.string.items) + "    " + Utils.bytes2kb(ucollecter.getLength()));
        itemView.setOnClickListener(view -> {
            // Sets the flag to false only where it is true. After the loop, every entry in
            // getDatas() has cleanable set to false.
            for (int i = 0; i < ucollecter.getDatas().size(); i++) {
                if (ucollecter.getDatas().get(i).isCleanable()) {
                    ucollecter.getDatas().get(i).setCleanable(false);
                }
            }
            // The transition name is set on the row before startActivity. The "type" extra carries
            // the category's file type to the detail screen.
            itemView.setTransitionName("item");
            Intent intent = new Intent(mContext, FileDetailActivity.class);
            intent.putExtra("type", ucollecter.getFileType());
            mContext.startActivity(intent);
        });
    }
}
