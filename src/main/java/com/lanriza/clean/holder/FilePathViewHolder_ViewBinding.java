/*
 * Connects the single text field of FilePathViewHolder to the view with id tv, failing if it is
 * missing or not a TextView. unbind releases it.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class FilePathViewHolder_ViewBinding implements Unbinder {
  private FilePathViewHolder target;

  public FilePathViewHolder_ViewBinding(FilePathViewHolder target, View source) {
    this.target = target;

    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FilePathViewHolder target = this.target;
    // Repeating unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
  }
}
