/*
 * Binds the five views of LockChooseChildViewHolder on top of the item-selection base binding and
 * clears them on unbind. mFrontBg and mPlay are fetched as plain Views and the others are
 * type-checked, so a missing or mistyped id in the layout fails as soon as the holder is built.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.view.ItemSelectedViewHolder_ViewBinding;

public class LockChooseChildViewHolder_ViewBinding extends ItemSelectedViewHolder_ViewBinding {
  private LockChooseChildViewHolder target;

  public LockChooseChildViewHolder_ViewBinding(LockChooseChildViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    target.mFrontBg = Utils.findRequiredView(source, R.id.view, "field 'mFrontBg'");
    target.mPlay = Utils.findRequiredView(source, R.id.play, "field 'mPlay'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LockChooseChildViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.imageView = null;
    target.mFrontBg = null;
    target.mPlay = null;
    target.mTvTitle = null;

    super.unbind();
  }
}
