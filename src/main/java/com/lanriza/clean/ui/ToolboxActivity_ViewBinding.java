/*
 * Assigns the RecyclerView from R.id.list and the native ad TemplateView from R.id.templateView to
 * the activity, using a root view that defaults to its window decor view. A missing or mistyped
 * view fails with the field named. unbind nulls both fields and its own target, so a second call
 * throws IllegalStateException.
 */
package com.lanriza.clean.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lanriza.clean.R;

public class ToolboxActivity_ViewBinding implements Unbinder {
  private ToolboxActivity target;

  @UiThread
  public ToolboxActivity_ViewBinding(ToolboxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolboxActivity_ViewBinding(ToolboxActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.templateView = Utils.findRequiredViewAsType(source, R.id.templateView, "field 'templateView'", TemplateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolboxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.templateView = null;
  }
}
