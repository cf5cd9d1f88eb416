/*
 * Binds InterstitialAdsDialog's lottieView from its window, and clears it again in unbind().
 */
package com.lanriza.clean.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanriza.clean.R;

public class InterstitialAdsDialog_ViewBinding implements Unbinder {
  private InterstitialAdsDialog target;

  @UiThread
  public InterstitialAdsDialog_ViewBinding(InterstitialAdsDialog target) {
    // Uses the dialog's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterstitialAdsDialog_ViewBinding(InterstitialAdsDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.lottie is missing from the layout or is not a
    // LottieAnimationView.
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottieView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterstitialAdsDialog target = this.target;
    // unbind() may run once per binding, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieView = null;
  }
}
