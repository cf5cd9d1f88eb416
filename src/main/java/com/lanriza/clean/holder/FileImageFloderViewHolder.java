/*
 * Binds one folder of images or videos to a list row, showing the folder's parent name, its item
 * count, its total size and a strip of up to four thumbnails. setData fills the text fields first
 * and then calls addImgs, which reads the same divider back through getItemData, so the holder's
 * item data must already be set when setData runs. Tapping the row clears the cleanable flag on
 * every item in the folder. It then stores the divider in the static
 * Constant.constantIImageDivider before starting ImageTimelineActvity, so that field is assigned
 * ahead of the activity launch.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.content.Intent;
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
import com.lanriza.clean.entity.mediacollecter.IImageDivider;
import com.lanriza.clean.ui.ImageTimelineActvity;
import com.lanriza.clean.widget.GlideRequestOptionMgr;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.GlideManager;
import com.z048.common.utils.Utils;

public class FileImageFloderViewHolder extends RecyclerViewHolder<IImageDivider> {
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.length)
    TextView mTvNumber;
    @BindView(R.id.lastmodify)
    TextView mTvLength;
    @BindView(R.id.linear)
    LinearLayout mLinear;

    /**
     * Cap on thumbnails drawn per row, so a folder of 10 images still shows 4.
     */
    final int maxVisiableCount = 4;

    Context mContext;

    public FileImageFloderViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_file_imagefolder_item);
        mContext = parent.getContext();
    }

    @Override
    public void setData(IImageDivider data) {
        mTvTitle.setText(data.getParent());
        int number = (data.getDatas().size());
        // Concatenating with an empty string turns the int count into text; passing the int alone
        // to setText would be read as a string resource id.
        mTvNumber.setText(number + "");
        mTvLength.setText(Utils.bytes2kb(data.getLength()));
        addImgs(number);
        itemView.setOnClickListener(v -> {
            // The loop runs before the hand-off, so the divider passed on has no item marked
            // cleanable.
            for (int i = 0; i < data.getDatas().size(); i++) {
                if (data.getDatas().get(i).isCleanable()) {
                    data.getDatas().get(i).setCleanable(false);
                }
            }
            // The divider travels through a static field rather than the Intent, so it must be
            // assigned before startActivity.
            Constant.constantIImageDivider = getItemData();
            mContext.startActivity(new Intent(mContext, ImageTimelineActvity.class));
        });
    }

    /**
     * add imgs in the LinearLayout
     *
     * @param size images size of the folder
     */
    void addImgs(int size) {
        // Clearing first stops thumbnails from an earlier bound folder from piling up when the
        // holder is recycled.
        mLinear.removeAllViews();
        int dimens = mContext.getResources().getDimensionPixelSize(R.dimen.dp_26);

        // Example: size 2 gives len 2, and size 9 gives len 4.
        int len = size < maxVisiableCount ? size : maxVisiableCount;
        for (int i = 0; i < len; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_img, null);
            // The tv label on each thumbnail is visible only for video folders and gone for image
            // folders.
            view.findViewById(R.id.tv).setVisibility(getItemData().isVideoType() ? View.VISIBLE : View.GONE);
            ImageView imageView = view.findViewById(R.id.iv);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The view is added before its layout params are read because it was inflated with a
            // null root, so it has no params until the LinearLayout supplies them and the cast
            // below would fail.
            mLinear.addView(view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Indexes 0 to 2 get the dp_26 end gap and only a fourth thumbnail is left flush; with
            // fewer than four thumbnails the last one still gets the margin.
            if (i < 3) {
                layoutParams.setMarginEnd(dimens);
            }
            view.setLayoutParams(layoutParams);
            GlideManager.displayImage(imageView, getItemData().getDatas().get(i).getData(),
                    GlideRequestOptionMgr.get().getRequestOptionSmall(getItemData().isVideoType() ? R.drawable.ic_format_video
                            : R.drawable.ic_format_image));
        }
    }
}
