/*
 * Shows a file's name, folder, size and last-modified time in one detail row. The folder is
 * derived from the path by cutting off the displayed name, and the date is formatted with the
 * shared Constant.SIMPLE_DATE_FORMAT_L1.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.Constant;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Utils;

import java.util.Date;

public class FileDetailViewHolder extends RecyclerViewHolder<WalkFile> {

    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.location)
    TextView mTvLocation;
    @BindView(R.id.length)
    TextView mTvLenght;
    @BindView(R.id.lastmodify)
    TextView mTvLastModify;

    Context mContext;

    public FileDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_filedetail_item);
        mContext=parent.getContext();
    }

    @Override
    public void setData(WalkFile walkFile) {
        mTvName.setText(walkFile.getName());
        // Location is the path with the name removed. Only the trailing name is removed, e.g.
        // "/sdcard/Download/a.txt" named "a.txt" gives "/sdcard/Download/".
        String path = walkFile.getPath();
        // Read back from the view, so it is the same text that was just set from getName().
        String name = mTvName.getText().toString();
        // If the path does not end with the name, the whole path is shown.
        mTvLocation.setText(path.endsWith(name) ? path.substring(0, path.length() - name.length()) : path);
        mTvLenght.setText(Utils.bytes2kb(walkFile.length()));
        // java.util.Date takes lastModified as milliseconds since the epoch.
        mTvLastModify.setText(Constant.SIMPLE_DATE_FORMAT_L1.format(new Date(walkFile.lastModified())));
    }
}
