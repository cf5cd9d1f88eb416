/*
 * Shows one image or video file as a grid tile: setData sets the check mark, the selection
 * overlay, a size label and a thumbnail loaded through GlideManager, then attaches a click
 * listener. A click toggles the file's cleanable flag and updates only the item and the check
 * image. It reports to no callback and leaves the overlay as it was until the next setData.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.widget.GlideRequestOptionMgr;
import com.lanriza.clean.widget.LengthLevelTextView;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.GlideManager;

public class AppSpecialtyMediaViewHolder extends RecyclerViewHolder<IFile> {
    @BindView(R.id.iv)
    ImageView imageView;
    @BindView(R.id.length)
    LengthLevelTextView mLengthLevelTextView;
    @BindView(R.id.view)
    View mFrontBg;
    @BindView(R.id.check)
    ImageView mIvCheck;

    Context mContext;
    /**
     * Chooses the placeholder drawable for the thumbnail; it must be set through setVideoType
     * before setData to affect that bind.
     */
    boolean isVideoType;

    int dp165 ;

    public AppSpecialtyMediaViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_specialty_media_item);
        mContext = parent.getContext();
        dp165 = mContext.getResources().getDimensionPixelSize(R.dimen.dp_165);
    }

    @Override
    public void setData(IFile data) {
        mIvCheck.setSelected(data.isCleanable());
        mIvCheck.setVisibility(data.isEnable() ? View.VISIBLE : View.GONE);
        // Disabled files hide the check and never show the overlay as selected, even when their
        // cleanable flag is true.
        if (data.isEnable()) {
            mFrontBg.setSelected(data.isCleanable());
        } else {
            mFrontBg.setSelected(false);
        }
        mLengthLevelTextView.setData(data.length());
        GlideManager.displayImage(imageView, data.getData(), GlideRequestOptionMgr.get().getRequestOption(isVideoType ? R.drawable.ic_format_video : R.drawable.ic_format_image, dp165));
        itemView.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getItemData().setCleanable(!getItemData().isCleanable());
            mIvCheck.setSelected(getItemData().isCleanable());
        }
    };

    public void setVideoType(boolean isVideoType) {
        this.isVideoType = isVideoType;
    }
}
