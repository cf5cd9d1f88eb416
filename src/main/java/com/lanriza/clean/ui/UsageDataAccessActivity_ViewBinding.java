/*
 * Binds textView and sets click listeners on rootView and btnOperator that both forward the
 * clicked view to onClicked. DebouncingOnClickListener suppresses repeated clicks until the
 * current one has been handled. The two views are kept so unbind can remove their listeners.
 * unbind also clears textView and the target, and a second call throws IllegalStateException.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class UsageDataAccessActivity_ViewBinding implements Unbinder {
  private UsageDataAccessActivity target;

  private View rootView;
  private View btnOperatorView;

  @UiThread
  public UsageDataAccessActivity_ViewBinding(UsageDataAccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsageDataAccessActivity_ViewBinding(UsageDataAccessActivity target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOperator, "method 'onClicked'");
    btnOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsageDataAccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    rootView.setOnClickListener(null);
    rootView = null;
    btnOperatorView.setOnClickListener(null);
    btnOperatorView = null;
  }
}
