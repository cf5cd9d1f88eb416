/*
 * Binds AppsSpecialtyDeatilDialog's four view fields by id from a source view, by default the
 * dialog window's decor view, and unbind sets them back to null. The binder keeps the dialog only
 * until unbind, so a second unbind throws IllegalStateException.
 */
package com.lanriza.clean.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class AppsSpecialtyDeatilDialog_ViewBinding implements Unbinder {
  private AppsSpecialtyDeatilDialog target;

  @UiThread
  public AppsSpecialtyDeatilDialog_ViewBinding(AppsSpecialtyDeatilDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppsSpecialtyDeatilDialog_ViewBinding(AppsSpecialtyDeatilDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, naming
    // the quoted field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content, "field 'recyclerView'", RecyclerView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.items, "field 'number'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppsSpecialtyDeatilDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call hits the null check above.
    this.target = null;

    target.recyclerView = null;
    target.tip = null;
    target.number = null;
    target.length = null;
  }
}
