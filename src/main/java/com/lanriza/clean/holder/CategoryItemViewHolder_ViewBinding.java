/*
 * Fills the icon, title and length views of a CategoryItemViewHolder from the source view and
 * nulls them again in unbind. A second unbind throws IllegalStateException.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class CategoryItemViewHolder_ViewBinding implements Unbinder {

  private CategoryItemViewHolder target;

  public CategoryItemViewHolder_ViewBinding(CategoryItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not the
    // requested type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the null check catch a repeated unbind.
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvNumber = null;
  }
}
