/*
 * Binds ExportedActivity's four view fields by looking up their ids in a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup uses Butter Knife's findRequiredViewAsType, which throws if the id is absent or the
 * view has another type.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;

public class ExportedActivity_ViewBinding implements Unbinder {
  private ExportedActivity target;

  @UiThread
  public ExportedActivity_ViewBinding(ExportedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportedActivity_ViewBinding(ExportedActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNoDatasView'", NoDatasView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingAnimateView.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportedActivity target = this.target;
    // Because the first unbind nulls target right below, a second call fails here; nulling the
    // fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoDatasView = null;
    target.mLoading = null;
    target.mLinear = null;
  }
}
