/*
 * Connects the text, icon and card fields of FileOperateViewHolder to views found by id in an
 * inflated row, failing on a missing or wrongly typed view. unbind releases those fields.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class FileOperateViewHolder_ViewBinding implements Unbinder {
  private FileOperateViewHolder target;

  public FileOperateViewHolder_ViewBinding(FileOperateViewHolder target, View source) {
    this.target = target;

    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    FileOperateViewHolder target = this.target;
    // Repeating unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
    target.mIvIcon = null;
    target.mCardView = null;
  }
}
