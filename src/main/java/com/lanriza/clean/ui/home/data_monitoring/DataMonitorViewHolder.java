/*
 * Fills a data-usage row with an app's icon, name and byte count formatted by Utils.bytes2kb. The
 * progress bar is bound and public but setData leaves it untouched.
 */
package com.lanriza.clean.ui.home.data_monitoring;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Utils;

public class DataMonitorViewHolder extends RecyclerViewHolder<DataMonitorInfo> {

    @BindView(R.id.iconView)
    ImageView ionView;
    @BindView(R.id.nameView)
    TextView textView;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    public DataMonitorViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_data_monitor);
    }

    @Override
    public void setData(DataMonitorInfo data) {
        // The Drawable was loaded with loadIcon by DataMonitorViewModel before the row is bound.
        ionView.setImageDrawable(data.getIcon());
        textView.setText(data.getAppName());
        mTvSize.setText(Utils.bytes2kb(data.getDataMonitorSize()));
    }
}
