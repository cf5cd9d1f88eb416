/*
 * Base row for a file or folder. setData shows the name, a detail line and a type icon, and a tap
 * on the row forwards its position to the item-click listener. Subclasses supply onClick.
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
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Utils;

import java.io.File;

public abstract class StorageItemViewHolder extends RecyclerViewHolder<WalkFile> {

    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.length)
    TextView mTvLenght;
    /**
     * Reads onItemClickedListener and mPosition from the base holder at click time.
     */
    View.OnClickListener onClickListener= v -> {
        onItemClickedListener.onItemClick(v,mPosition);
    };
    Context mContext;
    protected boolean isDir;

    public StorageItemViewHolder(ViewGroup viewGroup, int id) {
        super(viewGroup, id);
        mContext=itemView.getContext();
    }

    @Override
    public void setData(WalkFile file) {
        mTvTitle.setText(file.getName());
        isDir = file.isDirectory();
        if (isDir) {
            File[] files = file.getData().listFiles(FileDataProvider.fileFilter);
            // listFiles returns null when the directory cannot be listed, and that counts as zero
            // items. Only files that pass FileDataProvider.fileFilter are counted.
            int children = files == null ? 0 : files.length;
            mTvLenght.setText(children + " " + mContext.getString(R.string.items) + "    " + file.getLastModified());
        } else {
            mTvLenght.setText(Utils.bytes2kb(file.length()) + "    " + file.getLastModified());
        }
        itemView.setOnClickListener(onClickListener);
        FileDataProvider.get().setIcon(mIvIcon, file);
    }

    @Override
    protected boolean needOnItemClickedListener() {
        // Returns true so the base holder provides the onItemClickedListener used by
        // onClickListener.
        return true;
    }

    public abstract void onClick(View view);
}
