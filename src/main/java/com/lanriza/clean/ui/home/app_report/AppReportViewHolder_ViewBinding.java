/*
 * Looks up the five row views by id and assigns them to the holder's package-private fields;
 * unbind clears them again. findRequiredViewAsType throws if an id is missing or has the wrong
 * view type, and the quoted field description names the field in that error.
 */
package com.lanriza.clean.ui.home.app_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class AppReportViewHolder_ViewBinding implements Unbinder {
  private AppReportViewHolder target;

  public AppReportViewHolder_ViewBinding(AppReportViewHolder target, View source) {
    this.target = target;

    target.ionView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'ionView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'textView'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AppReportViewHolder target = this.target;
    // target is cleared at the start of the first unbind, so a second call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ionView = null;
    target.textView = null;
    target.mTvNumber = null;
    target.mTvSize = null;
    target.mTvTime = null;
  }
}
