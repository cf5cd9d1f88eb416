/*
 * Assigns the check, icon, title, length and select-number views of an AppsSpecialtyItemViewHolder
 * from the source view by resource id. Each goes through findRequiredViewAsType, which fails when
 * a view is absent or of the wrong class. unbind takes the target, clears the reference and then
 * nulls the five fields; because the reference is cleared, a second unbind finds null and throws
 * IllegalStateException.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class AppsSpecialtyItemViewHolder_ViewBinding implements Unbinder {
  private AppsSpecialtyItemViewHolder target;

  public AppsSpecialtyItemViewHolder_ViewBinding(AppsSpecialtyItemViewHolder target, View source) {
    this.target = target;

    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mIvCheck'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvLenght = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvLenght'", TextView.class);
    target.mTvSelectNumber = Utils.findRequiredViewAsType(source, R.id.select_number, "field 'mTvSelectNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    AppsSpecialtyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCheck = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvLenght = null;
    target.mTvSelectNumber = null;
  }
}
