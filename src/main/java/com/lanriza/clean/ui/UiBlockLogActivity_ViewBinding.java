/*
 * Assigns the log RecyclerView and the clear button to the activity from a root view, which
 * defaults to the decor view, failing with the field named when a view is missing or of another
 * type. unbind nulls both fields and the target, so it can run only once without throwing
 * IllegalStateException.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class UiBlockLogActivity_ViewBinding implements Unbinder {
  private UiBlockLogActivity target;

  @UiThread
  public UiBlockLogActivity_ViewBinding(UiBlockLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UiBlockLogActivity_ViewBinding(UiBlockLogActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UiBlockLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnClear = null;
  }
}
