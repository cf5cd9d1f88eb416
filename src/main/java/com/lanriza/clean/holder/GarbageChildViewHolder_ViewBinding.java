/*
 * Connects the four view fields of GarbageChildViewHolder on top of the bindings of
 * ItemSelectedViewHolder_ViewBinding, which the constructor runs first through super. unbind
 * clears this class's own fields and then calls super.unbind, so one call releases both levels.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.view.ItemSelectedViewHolder_ViewBinding;

public class GarbageChildViewHolder_ViewBinding extends ItemSelectedViewHolder_ViewBinding {
  private GarbageChildViewHolder target;

  public GarbageChildViewHolder_ViewBinding(GarbageChildViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mIvCheck'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvLenght = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvLenght'", TextView.class);
  }

  @Override
  public void unbind() {
    GarbageChildViewHolder target = this.target;
    // The check runs before super.unbind, so a repeated call fails here before reaching the parent
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCheck = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvLenght = null;

    super.unbind();
  }
}
