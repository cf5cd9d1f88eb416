/*
 * Connects the check, icon, title and length fields of FileOtherViewHolder to views found by id in
 * an inflated row, failing on a missing or wrongly typed view. unbind sets them back to null.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class FileOtherViewHolder_ViewBinding implements Unbinder {
  private FileOtherViewHolder target;

  public FileOtherViewHolder_ViewBinding(FileOtherViewHolder target, View source) {
    this.target = target;

    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mIvCheck'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvLenght = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvLenght'", TextView.class);
  }

  @Override
  public void unbind() {
    FileOtherViewHolder target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCheck = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvLenght = null;
  }
}
