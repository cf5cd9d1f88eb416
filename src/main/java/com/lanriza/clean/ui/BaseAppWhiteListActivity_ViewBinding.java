/*
 * Binds the loading animation and the empty-state view of BaseAppWhiteListActivity by id, and
 * nulls both on unbind. Each lookup throws if the id is missing or the view has another class, and
 * unbind throws if called twice.
 */
package com.lanriza.clean.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;

public class BaseAppWhiteListActivity_ViewBinding implements Unbinder {
  private BaseAppWhiteListActivity target;

  public BaseAppWhiteListActivity_ViewBinding(BaseAppWhiteListActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseAppWhiteListActivity_ViewBinding(BaseAppWhiteListActivity target, View source) {
    this.target = target;

    target.mLoadingAnimateView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingAnimateView'", LoadingAnimateView.class);
    target.noDatasView = Utils.findRequiredViewAsType(source, R.id.layout_no_info, "field 'noDatasView'", NoDatasView.class);
  }

  @Override
  public void unbind() {
    BaseAppWhiteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingAnimateView = null;
    target.noDatasView = null;
  }
}
