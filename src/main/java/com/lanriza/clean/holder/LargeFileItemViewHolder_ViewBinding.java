/*
 * Looks up the five row views of a large-file item by id and stores them in the holder's fields,
 * after the item-selection base binding has bound its own views, then clears them again on unbind.
 * Each lookup uses findRequiredViewAsType, so a missing id or a view of the wrong class fails when
 * the holder is built rather than later in setData.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.view.ItemSelectedViewHolder_ViewBinding;

public class LargeFileItemViewHolder_ViewBinding extends ItemSelectedViewHolder_ViewBinding {
  private LargeFileItemViewHolder target;

  public LargeFileItemViewHolder_ViewBinding(LargeFileItemViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvLenght = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvLenght'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.from, "field 'mTvFrom'", TextView.class);
  }

  @Override
  public void unbind() {
    LargeFileItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvLenght = null;
    target.mTvFrom = null;

    super.unbind();
  }
}
