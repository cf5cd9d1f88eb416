/*
 * Shows one file in the lock-box chooser grid. Images and videos appear as a thumbnail, and other
 * files as a type icon with a name, while the overlay's selected state mirrors the file's
 * cleanable flag. setmType must be called before setData, because the type picks both the layout
 * branch and the play badge. Tapping the row opens the file, and itemCheck and getDataChecked let
 * the parent selection logic read and toggle the flag.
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
import com.lanriza.clean.app.LockBoxHelper;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.FileType;
import com.lanriza.clean.ui.home.view.ItemSelectedViewHolder;
import com.lanriza.clean.utils.FileUtils;
import com.z048.common.utils.GlideManager;

public class LockChooseChildViewHolder extends ItemSelectedViewHolder<WalkFile> {
    FileType mType;
    @BindView(R.id.view)
    View mFrontBg;

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.iv)
    ImageView imageView;
    @BindView(R.id.play)
    View mPlay;

    int mDp120;
    Context mContext;

    public LockChooseChildViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_lock_choose);
        mContext = parent.getContext();
        mDp120 = mContext.getResources().getDimensionPixelSize(R.dimen.dp_90);
    }

    @Override
    public void setData(WalkFile walkFile) {
        super.setData(walkFile);
        mPlay.setVisibility(mType == FileType.VIDEO ? View.VISIBLE : View.GONE);
        mFrontBg.setSelected(walkFile.isCleanable());
        // Only VIDEO and IMAGE get a Glide thumbnail of the file path. Any other type, including a
        // null mType, takes the icon-and-name branch.
        if (mType == FileType.VIDEO || mType == FileType.IMAGE) {
            icon.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
            GlideManager.displayImage(imageView, walkFile.getData());
        } else {
            icon.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            FileDataProvider.get().setIcon(icon, walkFile);
            mTvTitle.setText(LockBoxHelper.getFileName(walkFile.getData()));
        }
        // The listener reads getItemData when clicked, so it opens whichever file the recycled
        // holder shows at that moment.
        itemView.setOnClickListener(clickListener);

    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            FileUtils.openFiles(mContext, getItemData().getData());
        }
    };

    public void setmType(FileType mType) {
        this.mType = mType;
    }

    @Override
    public boolean getDataChecked() {
        return getItemData().isCleanable();
    }

    @Override
    public void itemCheck(WalkFile data, boolean aBoolean) {
        // Updates the data flag and the overlay together, so the view matches the data without a
        // rebind.
        data.setCleanable(aBoolean);
        mFrontBg.setSelected(aBoolean);
    }
}
