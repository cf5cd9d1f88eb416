/*
 * Finds the single StorageBrowseView by R.id.view in a root view, which defaults to the decor
 * view, and assigns it to the activity; a missing or mistyped view fails with the field named.
 * unbind clears the field and the target, so calling it twice throws IllegalStateException.
 */
package com.lanriza.clean.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.StorageBrowseView;

public class StorageBrowseActivity_ViewBinding implements Unbinder {
  private StorageBrowseActivity target;

  @UiThread
  public StorageBrowseActivity_ViewBinding(StorageBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorageBrowseActivity_ViewBinding(StorageBrowseActivity target, View source) {
    this.target = target;

    target.mStorageBrowseView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mStorageBrowseView'", StorageBrowseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStorageBrowseView = null;
  }
}
