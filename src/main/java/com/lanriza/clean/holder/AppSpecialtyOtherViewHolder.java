/*
 * Shows one non-media file as a list row with an icon, its name, its size in kilobytes via
 * Utils.bytes2kb and its last-modified text. One listener is attached to both the check image and
 * the whole row and tells them apart by view id. A check click toggles the item's cleanable flag
 * and reports it to the hosting Context as CheckCountCallback. A row click opens the underlying
 * file when the item's data is a java.io.File, and does nothing otherwise.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.FileDataProvider;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.mediacollecter.FileFormat;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.utils.FileUtils;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Utils;

import java.io.File;

public class AppSpecialtyOtherViewHolder extends RecyclerViewHolder<IFile> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.length)
    TextView mTvLenght;
    @BindView(R.id.lastmodify)
    TextView mTvLastModify;
    @BindView(R.id.check)
    ImageView mIvCheck;

    Context mContext;

    public AppSpecialtyOtherViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_specialty_other_item);
        mContext = parent.getContext();
    }

    @Override
    public void setData(IFile data) {
        // Reads the check state from getItemData rather than from the data argument, so it relies
        // on the base class already holding this item when setData runs.
        mIvCheck.setSelected(getItemData().isCleanable());
        // A non-null source is cast to FileFormat and its icon is set as the background; otherwise
        // FileDataProvider sets the icon.
        if (data.getSource() != null) {
            mIvIcon.setBackgroundResource(((FileFormat) data.getSource()).getIcon());
        } else {
            FileDataProvider.get().setIcon(mIvIcon, data);
        }
        mTvTitle.setText(data.getName());
        mTvLenght.setText(Utils.bytes2kb(data.length()));
        mTvLastModify.setText(data.getLastModified());
        mIvCheck.setOnClickListener(onClickListener);
        itemView.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.check) {
                getItemData().setCleanable(!getItemData().isCleanable());
                mIvCheck.setSelected(getItemData().isCleanable());
                ((CheckCountCallback) mContext).countCallback(getItemData(), getItemData().isCleanable());
            } else {
                if (getItemData().getData() instanceof File) {
                    FileUtils.openFiles(mContext, (File) getItemData().getData());
                }
            }
        }
    };
}
