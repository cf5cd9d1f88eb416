/*
 * Binds AppReportActivity's four view fields by id from a root view, using findRequiredViewAsType,
 * which throws if a view is absent or of the wrong type. unbind sets those fields back to null and
 * clears its own target, so it works only once.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.kit.widget.VRecyclerView;

public class AppReportActivity_ViewBinding implements Unbinder {
  private AppReportActivity target;

  public AppReportActivity_ViewBinding(AppReportActivity target) {
    // The window's decor view is used as the lookup root, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public AppReportActivity_ViewBinding(AppReportActivity target, View source) {
    this.target = target;

    target.mTvTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'mTvTotalSize'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", VRecyclerView.class);
    target.mBtnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'mBtnBottom'", Button.class);
  }

  @Override
  public void unbind() {
    AppReportActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalSize = null;
    target.mTvUnit = null;
    target.mRecyclerView = null;
    target.mBtnBottom = null;
  }
}
