/*
 * Binds the five view fields of RepeatChooseChildViewHolder and releases them. The
 * ItemSelectedViewHolder binding superclass binds its own fields first in the constructor and is
 * unbound last, after this class has nulled its fields. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.view.ItemSelectedViewHolder_ViewBinding;
import com.lanriza.clean.widget.LengthLevelTextView;

public class RepeatChooseChildViewHolder_ViewBinding extends ItemSelectedViewHolder_ViewBinding {
  private RepeatChooseChildViewHolder target;

  public RepeatChooseChildViewHolder_ViewBinding(RepeatChooseChildViewHolder target, View view) {
    super(target, view);
    this.target = target;

    // Each lookup fails with the quoted field name when the ID is absent or the view is of another
    // type.
    target.imageView = Utils.findRequiredViewAsType(view, R.id.iv, "field 'imageView'", ImageView.class);
    target.mFrontBg = Utils.findRequiredView(view, R.id.view, "field 'mFrontBg'");
    target.mPlay = Utils.findRequiredView(view, R.id.play, "field 'mPlay'");
    target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv, "field 'mTvName'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(view, R.id.length, "field 'mTvLength'", LengthLevelTextView.class);
  }

  @Override
  public void unbind() {
    RepeatChooseChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mFrontBg = null;
    target.mPlay = null;
    target.mTvName = null;
    target.mTvLength = null;

    super.unbind();
  }
}
