/*
 * Extends the base activity's binding with the found label and the usage number view. The
 * constructor lets the superclass bind its fields first. unbind clears these two fields before
 * calling super.unbind, and throws if the binding has already been cleared.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class FreeMemoryActivity_ViewBinding extends BaseFreeMemoryActivity_ViewBinding {
  private FreeMemoryActivity target;

  @UiThread
  public FreeMemoryActivity_ViewBinding(FreeMemoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeMemoryActivity_ViewBinding(FreeMemoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvFound = Utils.findRequiredViewAsType(source, R.id.found, "field 'mTvFound'", TextView.class);
    target.mTvPro = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvPro'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeMemoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind fail here, before super.unbind is reached.
    this.target = null;

    target.mTvFound = null;
    target.mTvPro = null;

    super.unbind();
  }
}
