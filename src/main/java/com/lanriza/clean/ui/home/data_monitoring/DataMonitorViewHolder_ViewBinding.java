/*
 * Looks up the row's icon, name, size text and progress bar by id and assigns them to the holder's
 * fields. unbind nulls the fields. findRequiredViewAsType throws if an id is missing or has the
 * wrong view type.
 */
package com.lanriza.clean.ui.home.data_monitoring;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class DataMonitorViewHolder_ViewBinding implements Unbinder {
  private DataMonitorViewHolder target;

  public DataMonitorViewHolder_ViewBinding(DataMonitorViewHolder target, View source) {
    this.target = target;

    target.ionView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'ionView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'textView'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DataMonitorViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ionView = null;
    target.textView = null;
    target.mTvSize = null;
    target.mProgressBar = null;
  }
}
