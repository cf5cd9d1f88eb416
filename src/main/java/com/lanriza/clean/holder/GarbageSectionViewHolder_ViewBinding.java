/*
 * Connects GarbageSectionViewHolder's view fields to the inflated row and clears them again. The
 * constructor lets the parent binding fill the inherited fields first, then looks up each id in
 * source and casts it, failing with a message naming the field if a view is missing or of another
 * type. unbind nulls the six fields before handing off to the parent so the row's views can be
 * released.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.view.SectionCheckedViewHolder_ViewBinding;
import com.lanriza.clean.widget.StateCheckImageView;

public class GarbageSectionViewHolder_ViewBinding extends SectionCheckedViewHolder_ViewBinding {
  private GarbageSectionViewHolder target;

  public GarbageSectionViewHolder_ViewBinding(GarbageSectionViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTvTitle'", TextView.class);
    target.mTvLenght = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvLenght'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mForward = Utils.findRequiredView(source, R.id.forward, "field 'mForward'");
    target.mStateCheckImageView = Utils.findRequiredViewAsType(source, R.id.check, "field 'mStateCheckImageView'", StateCheckImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    GarbageSectionViewHolder target = this.target;
    // A second unbind call throws, since the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvLenght = null;
    target.mIvIcon = null;
    target.mForward = null;
    target.mStateCheckImageView = null;
    target.divider = null;

    super.unbind();
  }
}
