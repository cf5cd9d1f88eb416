/*
 * Butter Knife binding for ScannSensitiveTransitions. It finds the Lottie view by id in source,
 * throwing if it is missing or of the wrong type, and assigns it to the target; unbind clears it,
 * and a second unbind throws.
 */
package com.lanriza.clean.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanriza.clean.R;

public class ScannSensitiveTransitions_ViewBinding implements Unbinder {
  private ScannSensitiveTransitions target;

  public ScannSensitiveTransitions_ViewBinding(ScannSensitiveTransitions target, View source) {
    this.target = target;

    target.mLottie = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'mLottie'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    ScannSensitiveTransitions target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottie = null;
  }
}
