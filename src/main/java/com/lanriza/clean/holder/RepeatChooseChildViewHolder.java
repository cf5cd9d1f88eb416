/*
 * Shows one file as a selectable grid cell with a thumbnail, name and size, and keeps its checked
 * look in step with the file's cleanable flag. setData draws the cell. itemCheck and
 * getDataChecked link the selection logic of ItemSelectedViewHolder to that flag. Tapping the cell
 * opens the file only on Android versions before 11.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.FileDataProvider;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.ui.home.view.ItemSelectedViewHolder;
import com.lanriza.clean.utils.FileUtils;
import com.lanriza.clean.widget.GlideRequestOptionMgr;
import com.lanriza.clean.widget.LengthLevelTextView;
import com.z048.common.utils.GlideManager;

import java.io.File;

public class RepeatChooseChildViewHolder extends ItemSelectedViewHolder<IFile> {
    @BindView(R.id.iv)
    ImageView imageView;
    @BindView(R.id.view)
    View mFrontBg;
    @BindView(R.id.play)
    View mPlay;
    @BindView(R.id.tv)
    TextView mTvName;
    @BindView(R.id.length)
    LengthLevelTextView mTvLength;
    Context mContext;
    /**
     * Pixel size for thumbnail requests, read once per holder.
     */
    int dp183;

    public RepeatChooseChildViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.adapter_repeat_choose);
        mContext = viewGroup.getContext();
        dp183 = mContext.getResources().getDimensionPixelSize(R.dimen.dp_183);
    }

    @Override
    public void setData(IFile walkfile) {
        super.setData(walkfile);
        // A null MIME type skips the type-based icon and play marker and falls back to the
        // unknown-format placeholder.
        if (walkfile.getMimeType() != null) {
            int icon = FileDataProvider.get().getIconResId(walkfile, walkfile.getMimeType());
            mPlay.setVisibility(walkfile.getMimeType().contains("video")?View.VISIBLE:View.GONE);
            GlideManager.displayImage(imageView, walkfile.getData(),
                    GlideRequestOptionMgr.get().getRequestOption(icon, dp183));
        } else {
            mPlay.setVisibility(View.GONE);
            GlideManager.displayImage(imageView,
                    walkfile.getData(),
                    GlideRequestOptionMgr.get().getRequestOption(R.drawable.ic_format_unknow, dp183));
        }
        mTvLength.setData(walkfile.length());
        mTvName.setText(walkfile.getName());
        // Disabled files hide the check control and never show the selected background, whatever
        // their cleanable flag says.
        check.setVisibility(walkfile.isEnable() ? View.VISIBLE : View.GONE);
        if (walkfile.isEnable()) {
            mFrontBg.setSelected(walkfile.isCleanable());
        } else {
            mFrontBg.setSelected(false);
        }
        itemView.setOnClickListener(clickListener);
    }

    @Override
    public boolean getDataChecked() {
        // Reports unchecked while no item is bound.
        return getItemData() !=null? getItemData().isCleanable():false;
    }

    @Override
    public void itemCheck(IFile file, boolean checked) {
        // The flag is stored even for a disabled file, but that file's background stays
        // unselected.
        file.setCleanable(checked);
        if (file.isEnable()) {
            mFrontBg.setSelected(checked);
        } else {
            mFrontBg.setSelected(false);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Files are opened only below Android 11 (API 30); on newer versions a tap does
            // nothing here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                FileUtils.openFiles(mContext, (File) getItemData().getData(), getItemData().getMimeType());
            }
        }
    };
}
