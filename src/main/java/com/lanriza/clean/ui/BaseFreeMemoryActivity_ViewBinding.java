/*
 * Fills BaseFreeMemoryActivity's three bound view fields by looking up their ids in a view tree,
 * and clears them on unbind.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;

public class BaseFreeMemoryActivity_ViewBinding implements Unbinder {
  private BaseFreeMemoryActivity target;

  public BaseFreeMemoryActivity_ViewBinding(BaseFreeMemoryActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public BaseFreeMemoryActivity_ViewBinding(BaseFreeMemoryActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup throw, naming the field.
    target.mBt = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBt'", Button.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingAnimateView.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.layout_no_info, "field 'mNoDatasView'", NoDatasView.class);
  }

  @Override
  public void unbind() {
    BaseFreeMemoryActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBt = null;
    target.mLoading = null;
    target.mNoDatasView = null;
  }
}
