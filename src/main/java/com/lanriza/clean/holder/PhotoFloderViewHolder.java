/*
 * Shows one media folder result as a list row with its name, file count, total size and up to four
 * thumbnails taken from its nested groups. setData fills the row and calls addImgs, which builds
 * the thumbnail strip. The strip uses getFile, which finds a file by its running position across
 * all groups in order. Tapping the row clears the cleanable flag on every file in the folder,
 * stores the result in a static field of Constant and starts PhotoCleanTimelineActivity.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.Constant;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.image.IMediaGarbageResults;
import com.lanriza.clean.entity.image.MediaCarrier;
import com.lanriza.clean.ui.PhotoCleanTimelineActivity;
import com.lanriza.clean.widget.GlideRequestOptionMgr;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.GlideManager;
import com.z048.common.utils.Utils;

import java.util.List;

public class PhotoFloderViewHolder extends RecyclerViewHolder<IMediaGarbageResults> {
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.length)
    TextView mTvNumber;
    @BindView(R.id.lastmodify)
    TextView mTvLength;
    @BindView(R.id.linear)
    LinearLayout mLinear;
    Context mContext;

    public PhotoFloderViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.adapter_file_imagefolder_item);
        mContext = viewGroup.getContext();
    }

    @Override
    public void setData(IMediaGarbageResults garbage) {
        mTvTitle.setText(garbage.getName());
        int number = garbage.getFilesSize();
        // Counts above 9999 use the smaller sp_16 size and all others use sp_21; for example 12000
        // gets sp_16 and 800 gets sp_21.
        mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(number > 9999 ? R.dimen.sp_16 : R.dimen.sp_21));
        mTvNumber.setText(number + "");
        mTvLength.setText(Utils.bytes2kb(garbage.getTotalFileLength()));
        addImgs(number);
        // The listener reads the groups through getItemData at click time, so it acts on whatever
        // item the holder shows then, while garbage is the value captured at bind.
        itemView.setOnClickListener(view -> {
            List<MediaCarrier> children = getItemData().getDatas();
            int groupSize = children.size();
            for (int groupIndex = 0; groupIndex < groupSize; groupIndex++) {
                int childSize = children.get(groupIndex).getDatas().size();
                for (int childIndex = 0; childIndex < childSize; childIndex++) {
                    getItemData().getDatas().get(groupIndex).getDatas().get(childIndex).setCleanable(false);
                }
            }
            // The folder result is placed in the shared static field before the activity starts.
            Constant.constantFileIImageResults = garbage;
            Intent intent = new Intent(mContext, PhotoCleanTimelineActivity.class);
            mContext.startActivity(intent);
        });
    }

    /**
     * Caps the thumbnail strip at four images.
     */
    final int maxVisiableCount = 4;

    void addImgs(int number) {
        mLinear.setVisibility(View.VISIBLE);
        // Holders are reused, so the strip is emptied first; without this, thumbnails from the
        // previous binding would pile up.
        mLinear.removeAllViews();
        int dp26 = mContext.getResources().getDimensionPixelSize(R.dimen.dp_26);
        // Shows min(number, 4) thumbnails, so a folder of 2 files gets two and one of 30 gets
        // four.
        for (int i = 0, count = number < maxVisiableCount ? number : maxVisiableCount; i < count; i++) {
            WalkFile item = getFile(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_img, null);
            ImageView mImg = view.findViewById(R.id.iv);
            mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageView playFlag = view.findViewById(R.id.tv);


            boolean isVideo = "video".equals(item.getMimeType());
            if (isVideo) {
                playFlag.setVisibility(View.VISIBLE);
            } else {
                playFlag.setVisibility(View.GONE);
            }
            mLinear.addView(view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Only the first three thumbnails get an end margin, so the fourth sits flush with the
            // end of the strip.
            if (i < 3) {
                layoutParams.setMarginEnd(dp26);
            }
            view.setLayoutParams(layoutParams);
            GlideManager.displayImage(mImg,
                    item.getData(),
                    GlideRequestOptionMgr.get().getRequestOptionSmall(isVideo ? R.drawable.ic_format_video : R.drawable.ic_format_image));
        }
    }

    /**
     * Treats the groups as one flat list. walkPathCount counts files in group order, and the file
     * whose running index equals fileNumber is returned. With groups of 2 and 3 files, fileNumber
     * 3 is the second file of the second group. Returns null when fileNumber lies beyond the last
     * file.
     */
    WalkFile getFile(int fileNumber) {
        List<MediaCarrier> children = getItemData().getDatas();
        int groupSize = children.size();
        int walkPathCount = -1;
        for (int groupIndex = 0; groupIndex < groupSize; groupIndex++) {
            int childSize = children.get(groupIndex).getDatas().size();
            for (int childIndex = 0; childIndex < childSize; childIndex++) {
                walkPathCount++;
                if (walkPathCount == fileNumber) {
                    return getItemData().getDatas().get(groupIndex).getDatas().get(childIndex);
                }
            }
        }
        return null;
    }
}
