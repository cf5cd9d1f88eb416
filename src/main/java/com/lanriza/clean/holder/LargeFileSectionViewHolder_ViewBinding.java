/*
 * Binds the seven header views of LargeFileSectionViewHolder after the section base binding has
 * bound its own, and nulls them on unbind before handing over to the base. mForward and divider
 * are fetched as plain Views, and the rest are checked against their expected class, so a layout
 * missing any of these ids fails when the holder is created.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.view.SectionCheckedViewHolder_ViewBinding;
import com.lanriza.clean.widget.StateCheckImageView;

public class LargeFileSectionViewHolder_ViewBinding extends SectionCheckedViewHolder_ViewBinding {
  private LargeFileSectionViewHolder target;

  public LargeFileSectionViewHolder_ViewBinding(LargeFileSectionViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
    target.mForward = Utils.findRequiredView(source, R.id.forward, "field 'mForward'");
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvLenght = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvLenght'", TextView.class);
    target.mStateCheckImageView = Utils.findRequiredViewAsType(source, R.id.check, "field 'mStateCheckImageView'", StateCheckImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    LargeFileSectionViewHolder target = this.target;
    // Because target is set to null right after this check, a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
    target.mForward = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvLenght = null;
    target.mStateCheckImageView = null;
    target.divider = null;

    // The base class clears its own fields last, after this class's fields are cleared.
    super.unbind();
  }
}
