/*
 * Binds BaseLockboxActivity's title, action bar, reset button and empty view by id, and fails with
 * a field-named message if a view is missing or mistyped. The generic list view is not bound here.
 * unbind clears the fields and throws if called twice.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.NoDatasView;

public class BaseLockboxActivity_ViewBinding implements Unbinder {
  private BaseLockboxActivity target;

  public BaseLockboxActivity_ViewBinding(BaseLockboxActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public BaseLockboxActivity_ViewBinding(BaseLockboxActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
    target.mIvRest = Utils.findRequiredViewAsType(source, R.id.reset, "field 'mIvRest'", ImageView.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNoDatasView'", NoDatasView.class);
  }

  @Override
  public void unbind() {
    BaseLockboxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLinear = null;
    target.mIvRest = null;
    target.mNoDatasView = null;
  }
}
