/*
 * A Butter Knife binding that fills the holder's check field from the row view and clears it again
 * on unbind.
 */
package com.lanriza.clean.ui.home.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class ItemSelectedViewHolder_ViewBinding implements Unbinder {
  private ItemSelectedViewHolder target;

  public ItemSelectedViewHolder_ViewBinding(ItemSelectedViewHolder target, View source) {
    this.target = target;

    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemSelectedViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
  }
}
