/*
 * Wires the header views of RepeatDateSectionViewHolder and clears them again. The section binding
 * superclass binds its own fields first, and unbind nulls this class's fields before calling the
 * superclass. unbind works once only; a second call throws IllegalStateException because target is
 * already null.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.view.SectionCheckedViewHolder_ViewBinding;
import com.lanriza.clean.widget.StateCheckImageView;

public class RepeatDateSectionViewHolder_ViewBinding extends SectionCheckedViewHolder_ViewBinding {
  private RepeatDateSectionViewHolder target;

  public RepeatDateSectionViewHolder_ViewBinding(RepeatDateSectionViewHolder target, View view) {
    super(target, view);
    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks the ID or holds a view of
    // another type.
    target.mIv = Utils.findRequiredViewAsType(view, R.id.icon, "field 'mIv'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv, "field 'mTvTitle'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(view, R.id.number, "field 'mTvNumber'", TextView.class);
    target.mForward = Utils.findRequiredView(view, R.id.forward, "field 'mForward'");
    target.mStateCheckImageView = Utils.findRequiredViewAsType(view, R.id.check, "field 'mStateCheckImageView'", StateCheckImageView.class);
  }

  @Override
  public void unbind() {
    RepeatDateSectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvTitle = null;
    target.mTvNumber = null;
    target.mForward = null;
    target.mStateCheckImageView = null;

    super.unbind();
  }
}
