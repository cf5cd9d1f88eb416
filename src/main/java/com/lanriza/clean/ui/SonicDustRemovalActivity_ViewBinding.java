/*
 * Assigns the activity's five view fields by id from a root view, which defaults to the window's
 * decor view, and clears them again on unbind. findRequiredViewAsType fails when an id is missing
 * or has another view type, and its message names the field. unbind works once: it nulls target
 * first, so a second call throws IllegalStateException.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanriza.clean.R;

public class SonicDustRemovalActivity_ViewBinding implements Unbinder {
  private SonicDustRemovalActivity target;

  @UiThread
  public SonicDustRemovalActivity_ViewBinding(SonicDustRemovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SonicDustRemovalActivity_ViewBinding(SonicDustRemovalActivity target, View source) {
    this.target = target;

    target.mBt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'mBt'", Button.class);
    target.mClLottie = Utils.findRequiredViewAsType(source, R.id.lottie_layout, "field 'mClLottie'", ConstraintLayout.class);
    target.mLottie = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'mLottie'", LottieAnimationView.class);
    target.mIvCompeleted = Utils.findRequiredViewAsType(source, R.id.compeleted, "field 'mIvCompeleted'", ImageView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.textView36, "field 'mTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SonicDustRemovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBt = null;
    target.mClLottie = null;
    target.mLottie = null;
    target.mIvCompeleted = null;
    target.mTv = null;
  }
}
