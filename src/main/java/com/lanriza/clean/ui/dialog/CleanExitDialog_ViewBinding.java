/*
 * Fills CleanExitDialog's message view and its two buttons from a source view, by default the
 * window's decor view, and unbind clears them. Unbind drops the dialog reference first, so a
 * second call throws IllegalStateException.
 */
package com.lanriza.clean.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class CleanExitDialog_ViewBinding implements Unbinder {
  private CleanExitDialog target;

  @UiThread
  public CleanExitDialog_ViewBinding(CleanExitDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanExitDialog_ViewBinding(CleanExitDialog target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is of another
    // type.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTvContent'", TextView.class);
    target.mBtOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mBtOk'", Button.class);
    target.mBtCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mBtCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanExitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mBtOk = null;
    target.mBtCancel = null;
  }
}
