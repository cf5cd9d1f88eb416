/*
 * Binds WhiteDialog's tip and content texts and its ok and cancel buttons from the dialog window,
 * and clears all four in unbind().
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

public class WhiteDialog_ViewBinding implements Unbinder {
  private WhiteDialog target;

  @UiThread
  public WhiteDialog_ViewBinding(WhiteDialog target) {
    // Looks the views up under the dialog's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhiteDialog_ViewBinding(WhiteDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds a view of the wrong type, so
    // dialog_exit_clean must contain R.id.tip, R.id.content, R.id.ok and R.id.cancel with these
    // types.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTvTip'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTvContent'", TextView.class);
    target.mBtOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mBtOk'", Button.class);
    target.mBtCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mBtCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind() throw IllegalStateException.
    this.target = null;

    target.mTvTip = null;
    target.mTvContent = null;
    target.mBtOk = null;
    target.mBtCancel = null;
  }
}
