/*
 * Assigns the check image, thumbnail, overlay view and size label of an
 * AppSpecialtyMediaViewHolder from the source view by id. The overlay uses findRequiredView
 * because it only needs to be a View; the other three are type-checked. unbind clears all four
 * fields and the target reference, and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.LengthLevelTextView;

public class AppSpecialtyMediaViewHolder_ViewBinding implements Unbinder {
  private AppSpecialtyMediaViewHolder target;

  public AppSpecialtyMediaViewHolder_ViewBinding(AppSpecialtyMediaViewHolder target,
      View source) {
    this.target = target;

    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mIvCheck'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    target.mFrontBg = Utils.findRequiredView(source, R.id.view, "field 'mFrontBg'");
    target.mLengthLevelTextView = Utils.findRequiredViewAsType(source, R.id.length, "field 'mLengthLevelTextView'", LengthLevelTextView.class);
  }

  @Override
  public void unbind() {
    AppSpecialtyMediaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCheck = null;
    target.imageView = null;
    target.mFrontBg = null;
    target.mLengthLevelTextView = null;
  }
}
