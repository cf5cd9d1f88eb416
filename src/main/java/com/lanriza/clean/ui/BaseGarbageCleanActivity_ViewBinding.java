/*
 * Binds BaseGarbageCleanActivity's four view fields by id under the given root. A missing view, or
 * one of the wrong type, fails with a message naming the field. unbind nulls the fields and may
 * run only once.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanriza.clean.R;
import com.lanriza.clean.widget.NoDatasView;

public class BaseGarbageCleanActivity_ViewBinding implements Unbinder {
  private BaseGarbageCleanActivity target;

  public BaseGarbageCleanActivity_ViewBinding(BaseGarbageCleanActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseGarbageCleanActivity_ViewBinding(BaseGarbageCleanActivity target, View source) {
    this.target = target;

    // Bound without a type check because the field's type is the generic V.
    target.mScanResultRecyclerView = Utils.findRequiredView(source, R.id.list, "field 'mScanResultRecyclerView'");
    target.btnOperator = Utils.findRequiredViewAsType(source, R.id.btnOperator, "field 'btnOperator'", Button.class);
    target.mLottie = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'mLottie'", LottieAnimationView.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'mNoDatasView'", NoDatasView.class);
  }

  @Override
  public void unbind() {
    BaseGarbageCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanResultRecyclerView = null;
    target.btnOperator = null;
    target.mLottie = null;
    target.mNoDatasView = null;
  }
}
