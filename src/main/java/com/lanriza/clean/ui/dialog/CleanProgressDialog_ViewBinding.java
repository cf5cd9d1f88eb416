/*
 * Fills CleanProgressDialog's bar, percent text, status text and heading from a source view, by
 * default the window's decor view, and unbind sets them back to null. A second unbind throws
 * IllegalStateException because the dialog reference is cleared first.
 */
package com.lanriza.clean.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class CleanProgressDialog_ViewBinding implements Unbinder {
  private CleanProgressDialog target;

  @UiThread
  public CleanProgressDialog_ViewBinding(CleanProgressDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanProgressDialog_ViewBinding(CleanProgressDialog target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if its id is absent or the view has another
    // type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'progressBar'", ProgressBar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.textView, "field 'top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.progress = null;
    target.status = null;
    target.top = null;
  }
}
