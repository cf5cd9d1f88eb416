/*
 * Connects the icon and text fields of FileSortViewHolder to views found by id in an inflated row,
 * failing on a missing or wrongly typed view. unbind sets both fields back to null.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class FileSortViewHolder_ViewBinding implements Unbinder {
  private FileSortViewHolder target;

  public FileSortViewHolder_ViewBinding(FileSortViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FileSortViewHolder target = this.target;
    // A second unbind call throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTv = null;
  }
}
