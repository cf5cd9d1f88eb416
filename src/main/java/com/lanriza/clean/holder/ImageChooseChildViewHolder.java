/*
 * Shows one image or video file as a selectable grid thumbnail. setData decides whether the file
 * is a video, sets the play badge and selection overlay, shows the size through
 * LengthLevelTextView and loads a thumbnail with a placeholder drawable that matches the type.
 * Tapping the cell opens the file. The check state lives in the WalkFile's cleanable flag, which
 * getDataChecked reads and itemCheck writes.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.ui.home.view.ItemSelectedViewHolder;
import com.lanriza.clean.utils.FileUtils;
import com.lanriza.clean.widget.GlideRequestOptionMgr;
import com.lanriza.clean.widget.LengthLevelTextView;
import com.z048.common.utils.GlideManager;

public class ImageChooseChildViewHolder extends ItemSelectedViewHolder<WalkFile> {
    @BindView(R.id.iv)
    ImageView imageView;
    @BindView(R.id.view)
    View mFrontBg;
    @BindView(R.id.play)
    View mPlay;
    @BindView(R.id.length)
    LengthLevelTextView mLengthLevelTextView;
    Context mContext;
    /**
     * Can be set from outside through setVideoType; setData overwrites it only when the file has a
     * mime type.
     */
    boolean isVideoType;

    public void setVideoType(boolean videoType) {
        isVideoType = videoType;
    }

    /**
     * Thumbnail size in pixels, read once from the dimension resource in the constructor.
     */
    int dp183;

    public ImageChooseChildViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_image_choose);
        mContext = parent.getContext();
        dp183 = mContext.getResources().getDimensionPixelSize(R.dimen.dp_183);
    }

    @Override
    public void setData(WalkFile data) {
        super.setData(data);
        // Disabled files get no check box at all.
        this.check.setVisibility(data.isEnable()?View.VISIBLE:View.GONE);
        // With an empty or null mime type the previous value stays, which on a reused holder comes
        // from its last bound file or from setVideoType. Only the exact string "video" counts as
        // video.
        if (!TextUtils.isEmpty(data.getMimeType())) {
            isVideoType = "video".equals(data.getMimeType());
        }

        mPlay.setVisibility(isVideoType ? View.VISIBLE : View.GONE);
        // The overlay marks a file as selected only when it is both enabled and cleanable.
        if (data.isEnable()) {
            mFrontBg.setSelected(data.isCleanable());
        } else {
            mFrontBg.setSelected(false);
        }
        mLengthLevelTextView.setData(data.length());
        GlideManager.displayImage(imageView, data.getData(),
                GlideRequestOptionMgr.get().getRequestOption(isVideoType ? R.drawable.ic_format_video : R.drawable.ic_format_image, dp183));
        itemView.setOnClickListener(clickListener);
    }

    /**
     * Reads the bound item at click time, so one listener instance serves every file this holder
     * is later bound to.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FileUtils.openFiles(mContext, getItemData().getData());
        }
    };

    @Override
    public boolean getDataChecked() {
        // Returns false while nothing is bound instead of throwing.
        if (getItemData() != null) {
            return getItemData().isCleanable();
        }
        return false;
    }

    @Override
    public void itemCheck(WalkFile data, boolean check) {
        data.setCleanable(check);
        // The flag is stored even for a disabled file, but its overlay stays unselected.
        if (data.isEnable()) {
            mFrontBg.setSelected(check);
        } else {
            mFrontBg.setSelected(false);
        }
    }
}
