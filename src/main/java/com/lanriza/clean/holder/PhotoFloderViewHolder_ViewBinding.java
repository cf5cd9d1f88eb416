/*
 * Binds the four view fields of PhotoFloderViewHolder from the row view and nulls them on unbind.
 * It has no superclass binding, so the constructor and unbind handle every field themselves. A
 * second unbind throws IllegalStateException.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class PhotoFloderViewHolder_ViewBinding implements Unbinder {
  private PhotoFloderViewHolder target;

  public PhotoFloderViewHolder_ViewBinding(PhotoFloderViewHolder target, View view) {
    this.target = target;

    // A missing ID or a wrong view type fails here, and the error names the field.
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(view, R.id.length, "field 'mTvNumber'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(view, R.id.lastmodify, "field 'mTvLength'", TextView.class);
    target.mLinear = Utils.findRequiredViewAsType(view, R.id.linear, "field 'mLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoFloderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvNumber = null;
    target.mTvLength = null;
    target.mLinear = null;
  }
}
