/*
 * Sets KeyboardViewHolder's label from the row by id, failing if it is missing or not a TextView;
 * unbind clears it and throws IllegalStateException on a second call.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class KeyboardViewHolder_ViewBinding implements Unbinder {
  private KeyboardViewHolder target;

  public KeyboardViewHolder_ViewBinding(KeyboardViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    KeyboardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
