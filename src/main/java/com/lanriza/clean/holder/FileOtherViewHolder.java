/*
 * Renders one scanned file as a row with a check box, a type icon, the file name, and its size
 * followed by the last-modified value. Tapping the check box toggles the file's cleanable flag and
 * reports the change to the hosting Context, which must implement CheckCountCallback or the cast
 * throws. Tapping anywhere else on the row opens the file. A single listener serves both targets
 * and tells them apart by view id.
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
import com.lanriza.clean.entity.mediacollecter.FileFormat;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.utils.FileUtils;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Utils;

public class FileOtherViewHolder extends RecyclerViewHolder<WalkFile> {
    @BindView(R.id.check)
    ImageView mIvCheck;
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.length)
    TextView mTvLenght;
    Context mContext;

    public FileOtherViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_file_other_item);
        mContext = parent.getContext();
    }

    @Override
    public void setData(WalkFile data) {
        mIvCheck.setSelected(getItemData().isCleanable());
        // A non-null source must be a FileFormat, which supplies the icon; without a source,
        // FileDataProvider sets the icon from the WalkFile.
        if (data.getSource() != null) {
            FileFormat fileFormat = (FileFormat) data.getSource();
            mIvIcon.setBackgroundResource(fileFormat.getIcon());

        } else {
            FileDataProvider.get().setIcon(mIvIcon,data);
        }

        mTvTitle.setText(data.getData().getName());
        // Size and modification value share one TextView, joined by four spaces.
        mTvLenght.setText(Utils.bytes2kb(data.length()) + "    " + data.getLastModified());

        mIvCheck.setOnClickListener(onClickListener);
        itemView.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.check) {
                // The flag flips before the callback runs, so the callback gets the new state; for
                // example, tapping an unchecked file reports true.
                getItemData().setCleanable(!getItemData().isCleanable());
                mIvCheck.setSelected(getItemData().isCleanable());
                ((CheckCountCallback) mContext).countCallback(getItemData(), getItemData().isCleanable());
            } else {
                FileUtils.openFiles(mContext, getItemData().getData());
            }
        }
    };


}
