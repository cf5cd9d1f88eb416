/*
 * Binds the five header views of LockSectionViewHolder after the section base has bound its own,
 * and clears them on unbind before the base clears its fields. Only mForward is bound as a plain
 * View. The rest are checked against ImageView, TextView or StateCheckImageView, so a missing id
 * or a wrong widget class in the layout fails when the holder is created.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.view.SectionCheckedViewHolder_ViewBinding;
import com.lanriza.clean.widget.StateCheckImageView;

public class LockSectionViewHolder_ViewBinding extends SectionCheckedViewHolder_ViewBinding {
  private LockSectionViewHolder target;

  public LockSectionViewHolder_ViewBinding(LockSectionViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTvTitle'", TextView.class);
    target.mForward = Utils.findRequiredView(source, R.id.forward, "field 'mForward'");
    target.mStateCheckImageView = Utils.findRequiredViewAsType(source, R.id.check, "field 'mStateCheckImageView'", StateCheckImageView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mTvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    LockSectionViewHolder target = this.target;
    // The first unbind nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mForward = null;
    target.mStateCheckImageView = null;
    target.mTvNumber = null;

    super.unbind();
  }
}
