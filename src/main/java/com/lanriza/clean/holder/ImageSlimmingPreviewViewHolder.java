/*
 * Preview cell that only loads the bound file's data into its image view through GlideManager,
 * with no placeholder options and no click handling.
 */
package com.lanriza.clean.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.GlideManager;

public class ImageSlimmingPreviewViewHolder extends RecyclerViewHolder<WalkFile> {
    @BindView(R.id.iv)
    ImageView imageView;

    public ImageSlimmingPreviewViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_photo_slimming_preview);
    }

    @Override
    public void setData(WalkFile data) {
        GlideManager.displayImage(imageView,data.getData());
    }
}
