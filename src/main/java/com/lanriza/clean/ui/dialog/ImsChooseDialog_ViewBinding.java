/*
 * Binds ImsChooseDialog's mRecyclerView from R.id.list in a source view, by default the window's
 * decor view, and unbind clears it. A second unbind throws IllegalStateException.
 */
package com.lanriza.clean.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class ImsChooseDialog_ViewBinding implements Unbinder {
  private ImsChooseDialog target;

  @UiThread
  public ImsChooseDialog_ViewBinding(ImsChooseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImsChooseDialog_ViewBinding(ImsChooseDialog target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view is not a RecyclerView. The
    // ImsChooseDialog constructor uses this field right after super returns, so it must be bound
    // by then.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImsChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
