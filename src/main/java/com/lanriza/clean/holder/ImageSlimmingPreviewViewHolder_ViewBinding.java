/*
 * Assigns ImageSlimmingPreviewViewHolder's image view from the row by id, failing if it is missing
 * or not an ImageView. unbind clears that field and refuses a second call with
 * IllegalStateException.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class ImageSlimmingPreviewViewHolder_ViewBinding implements Unbinder {
  private ImageSlimmingPreviewViewHolder target;

  public ImageSlimmingPreviewViewHolder_ViewBinding(ImageSlimmingPreviewViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageSlimmingPreviewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
