/*
 * Binds AllFilesAccessActivity's text view and routes clicks on the root view and the operator
 * button to onClicked. Both views are kept so that unbind can remove their listeners.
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

public class AllFilesAccessActivity_ViewBinding implements Unbinder {
  private AllFilesAccessActivity target;

  /**
   * Held only so that unbind can detach the listener set on it.
   */
  private View rootView;

  private View btnOperator;

  @UiThread
  public AllFilesAccessActivity_ViewBinding(AllFilesAccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllFilesAccessActivity_ViewBinding(final AllFilesAccessActivity target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onClicked'");
    rootView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOperator, "method 'onClicked'");
    btnOperator = view;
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
    AllFilesAccessActivity target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    // Removing the listeners stops them from holding the activity after unbinding.
    rootView.setOnClickListener(null);
    rootView = null;
    btnOperator.setOnClickListener(null);
    btnOperator = null;
  }
}
