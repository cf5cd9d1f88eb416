/*
 * Connects the four view fields of FileImageFloderViewHolder to the views of an inflated row and
 * later releases them. The constructor looks up each view by id in source and fails if the view is
 * missing or has the wrong type. unbind sets the fields back to null.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class FileImageFloderViewHolder_ViewBinding implements Unbinder {
  private FileImageFloderViewHolder target;

  public FileImageFloderViewHolder_ViewBinding(FileImageFloderViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvNumber'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.lastmodify, "field 'mTvLength'", TextView.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FileImageFloderViewHolder target = this.target;
    // A second call to unbind throws instead of passing silently, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvNumber = null;
    target.mTvLength = null;
    target.mLinear = null;
  }
}
