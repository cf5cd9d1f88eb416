/*
 * Binds ImageChooseChildViewHolder's thumbnail, overlay, play badge and size label by id after the
 * parent binding has filled the inherited views. Each lookup throws if the id is absent or the
 * view has another type. unbind clears these four fields, then lets the parent clear its own;
 * calling it twice throws IllegalStateException.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.view.ItemSelectedViewHolder_ViewBinding;
import com.lanriza.clean.widget.LengthLevelTextView;

public class ImageChooseChildViewHolder_ViewBinding extends ItemSelectedViewHolder_ViewBinding {
  private ImageChooseChildViewHolder target;

  public ImageChooseChildViewHolder_ViewBinding(ImageChooseChildViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    target.mFrontBg = Utils.findRequiredView(source, R.id.view, "field 'mFrontBg'");
    target.mPlay = Utils.findRequiredView(source, R.id.play, "field 'mPlay'");
    target.mLengthLevelTextView = Utils.findRequiredViewAsType(source, R.id.length, "field 'mLengthLevelTextView'", LengthLevelTextView.class);
  }

  @Override
  public void unbind() {
    ImageChooseChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mFrontBg = null;
    target.mPlay = null;
    target.mLengthLevelTextView = null;

    super.unbind();
  }
}
