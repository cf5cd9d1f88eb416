/*
 * Binds PhotoScanModelDialog's deep-scan Button from the dialog window, and clears it again in
 * unbind().
 */
package com.lanriza.clean.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class PhotoScanModelDialog_ViewBinding implements Unbinder {
  private PhotoScanModelDialog target;

  @UiThread
  public PhotoScanModelDialog_ViewBinding(PhotoScanModelDialog target) {
    // Searches the dialog's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoScanModelDialog_ViewBinding(PhotoScanModelDialog target, View source) {
    this.target = target;

    // Throws if R.id.deep is absent or is not a Button.
    target.mDeep = Utils.findRequiredViewAsType(source, R.id.deep, "field 'mDeep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the target and nulls the field first, so a second unbind() fails fast with
    // IllegalStateException.
    PhotoScanModelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeep = null;
  }
}
