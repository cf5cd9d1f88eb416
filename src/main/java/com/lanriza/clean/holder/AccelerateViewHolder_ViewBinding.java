/*
 * Looks up the four views of an AccelerateViewHolder by resource id in the source view and assigns
 * them to its fields. findRequiredViewAsType fails if a view with that id is missing or has
 * another type. unbind nulls the fields and can run only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class AccelerateViewHolder_ViewBinding implements Unbinder {
  private AccelerateViewHolder target;

  public AccelerateViewHolder_ViewBinding(AccelerateViewHolder target, View source) {
    this.target = target;

    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mIvCheck'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvLenght = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvLenght'", TextView.class);
  }

  @Override
  public void unbind() {
    AccelerateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCheck = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvLenght = null;
  }
}
