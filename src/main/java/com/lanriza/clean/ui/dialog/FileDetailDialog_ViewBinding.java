/*
 * Binds FileDetailDialog's RecyclerView from R.id.content in a source view, by default the
 * window's decor view, and unbind clears it. Unbind drops its own reference first, so a second
 * call throws IllegalStateException.
 */
package com.lanriza.clean.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class FileDetailDialog_ViewBinding implements Unbinder {
  private FileDetailDialog target;

  @UiThread
  public FileDetailDialog_ViewBinding(FileDetailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDetailDialog_ViewBinding(FileDetailDialog target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is absent or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
