/*
 * ButterKnife binding for the APK row holder: the constructor finds the text view by id under the
 * given root and stores it on the holder, and unbind clears that link once.
 */
package com.lanriza.clean.ui.home.garbage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class ApkGarbageSubItemView_ViewBinding implements Unbinder {
  private ApkGarbageSubItemView target;

  public ApkGarbageSubItemView_ViewBinding(ApkGarbageSubItemView target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ApkGarbageSubItemView target = this.target;
    // Because target is cleared before the field, a second unbind call always ends at this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
