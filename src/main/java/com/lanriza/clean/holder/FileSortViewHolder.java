/*
 * Shows one sort option as an icon and a label, with the row marked selected when the option is
 * checked. Taps on unchecked options go to the adapter's item click listener.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.mediacollecter.FileSort;
import com.lanriza.kit.base.RecyclerViewHolder;

public class FileSortViewHolder extends RecyclerViewHolder<FileSort> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.tv)
    TextView mTv;
    Context context;

    public FileSortViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_filesort_item);
        this.context=parent.getContext();
    }

    @Override
    public void setData(FileSort data) {
        // getName returns a string resource id, while getIcon already returns a Drawable.
        mTv.setText(context.getString(data.getName()));
        mIvIcon.setImageDrawable(data.getIcon());
        itemView.setSelected(data.isChecked());
        // Only unchecked options get a new tap listener here, and a checked option is given none
        // by this bind.
        if (!data.isChecked()) {
            itemView.setOnClickListener(v -> {
                onItemClickedListener.onItemClick(v, mPosition);
            });
        }
    }

    @Override
    protected boolean needOnItemClickedListener() {
        return true;
    }
}
