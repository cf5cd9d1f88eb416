/*
 * ButterKnife binding for the detail dialog: the constructor fills each of the five view fields by
 * id, throwing if a view is missing or has the wrong type, and unbind nulls them all once.
 */
package com.lanriza.clean.ui.home.garbage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class GarbageDetailDialog_ViewBinding implements Unbinder {
  private GarbageDetailDialog target;

  /**
   * Uses the dialog window's decor view as the search root, so the dialog's content must already
   * be set when this runs.
   */
  public GarbageDetailDialog_ViewBinding(GarbageDetailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GarbageDetailDialog_ViewBinding(GarbageDetailDialog target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.sizeView = Utils.findRequiredViewAsType(source, R.id.sizeView, "field 'sizeView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnWhiteList = Utils.findRequiredViewAsType(source, R.id.btnWhiteList, "field 'btnWhiteList'", Button.class);
    target.btnUndo = Utils.findRequiredViewAsType(source, R.id.undoView, "field 'btnUndo'", Button.class);
  }

  @Override
  public void unbind() {
    GarbageDetailDialog target = this.target;
    // Since target is cleared before the fields, calling unbind twice always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.sizeView = null;
    target.recyclerView = null;
    target.btnWhiteList = null;
    target.btnUndo = null;
  }
}
