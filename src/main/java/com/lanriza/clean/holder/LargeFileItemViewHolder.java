/*
 * Row for one large file in a checkable list, showing an icon, the name, an optional source, and
 * the size with the last-modified value. setData marks the frame as selected on the last item,
 * fills the texts and attaches the inherited checkClicker to the whole row. The check state is the
 * WalkFile's cleanable flag, which getDataChecked reads and itemCheck writes.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.FileDataProvider;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.ui.home.view.ItemSelectedViewHolder;
import com.z048.common.utils.Utils;

public class LargeFileItemViewHolder extends ItemSelectedViewHolder<WalkFile> {
    public void setDocumentType(boolean documentType) {
        isDocumentType = documentType;
    }

    boolean isDocumentType;

    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.from)
    TextView mTvFrom;
    @BindView(R.id.length)
    TextView mTvLenght;
    Context context;
    @BindView(R.id.frame)
    FrameLayout mFrame;

    public LargeFileItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_large_item);
        context = parent.getContext();
    }

    @Override
    public void setData(WalkFile data) {
        super.setData(data);
        // The frame's selected state depends only on whether this is the last item.
        mFrame.setSelected(isLastItem());
        FileDataProvider.get().setIcon(mIvIcon, data);
        mTvTitle.setText(data.getName());
        // The source is cast to String, so a non-String source throws ClassCastException; with no
        // source the label is left untouched.
        if (data.getSource() != null) {
            mTvFrom.setText(context.getString(R.string.key_258) + "  " + ((String) data.getSource()));
        }
        long fileLenght = data.length();
        // The size goes through Utils.bytes2kb and is joined to the last-modified value with four
        // spaces.
        mTvLenght.setText(Utils.bytes2kb(fileLenght) + "    " + data.getLastModified());
        itemView.setOnClickListener(checkClicker);
    }


    @Override
    public boolean getDataChecked() {
        // Unlike the image cell, this reads the item without a null check, so it needs a bound
        // item.
        return getItemData().isCleanable();
    }

    @Override
    public void itemCheck(WalkFile data, boolean check) {
        data.setCleanable(check);
    }
}
