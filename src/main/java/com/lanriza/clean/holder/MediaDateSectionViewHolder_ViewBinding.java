/*
 * Wires the views of a media date section row into a MediaDateSectionViewHolder and clears them
 * again. The section binding superclass binds its own fields first, then this class binds the
 * rest; unbind nulls this class's fields before handing off to the superclass.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.view.SectionCheckedViewHolder_ViewBinding;
import com.lanriza.clean.widget.StateCheckImageView;

public class MediaDateSectionViewHolder_ViewBinding extends SectionCheckedViewHolder_ViewBinding {
  private MediaDateSectionViewHolder target;

  /**
   * Each lookup fails with the quoted field name if the layout lacks that ID or the view has
   * another type.
   */
  public MediaDateSectionViewHolder_ViewBinding(MediaDateSectionViewHolder target, View view) {
    super(target, view);
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(view, R.id.icon, "field 'mIv'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv, "field 'mTvTitle'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(view, R.id.number, "field 'mTvNumber'", TextView.class);
    target.mForward = Utils.findRequiredView(view, R.id.forward, "field 'mForward'");
    target.mStateCheckImageView = Utils.findRequiredViewAsType(view, R.id.check, "field 'mStateCheckImageView'", StateCheckImageView.class);
  }

  @Override
  public void unbind() {
    MediaDateSectionViewHolder target = this.target;
    // A second unbind throws here, because the first call already nulled target.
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
