/*
 * Binds the feedback form's button and two text fields into BaseFeedbackActivity and routes button
 * clicks to its onClick. The button is also kept in btnSubmitView so that unbind can detach its
 * listener after nulling the fields. unbind throws if called twice.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class BaseFeedbackActivity_ViewBinding implements Unbinder {
  private BaseFeedbackActivity target;

  private View btnSubmitView;

  public BaseFeedbackActivity_ViewBinding(BaseFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseFeedbackActivity_ViewBinding(final BaseFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn_submit, "field 'mBtn'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, which limits duplicate submissions from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'mEdit'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEtEmail'", EditText.class);
  }

  @Override
  public void unbind() {
    BaseFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;
    target.mEdit = null;
    target.mEtEmail = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
