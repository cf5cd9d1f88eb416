/*
 * Looks up the title, arrow and check views of ImageDateSectionViewHolder by id after the parent
 * binding runs, throwing if any is missing or mistyped. unbind nulls these three fields, then
 * calls the parent's unbind; it throws IllegalStateException when called again because the stored
 * target is already cleared.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.view.SectionCheckedViewHolder_ViewBinding;
import com.lanriza.clean.widget.StateCheckImageView;

public class ImageDateSectionViewHolder_ViewBinding extends SectionCheckedViewHolder_ViewBinding {
  private ImageDateSectionViewHolder target;

  public ImageDateSectionViewHolder_ViewBinding(ImageDateSectionViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTvTitle'", TextView.class);
    target.mForward = Utils.findRequiredView(source, R.id.forward, "field 'mForward'");
    target.mStateCheckImageView = Utils.findRequiredViewAsType(source, R.id.check, "field 'mStateCheckImageView'", StateCheckImageView.class);
  }

  @Override
  public void unbind() {
    ImageDateSectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mForward = null;
    target.mStateCheckImageView = null;

    super.unbind();
  }
}
