/*
 * Looks up the title text and icon views of SettingViewHolder by ID and nulls them on unbind. A
 * second unbind throws IllegalStateException. There is no superclass binding to delegate to.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class SettingViewHolder_ViewBinding implements Unbinder {
  private SettingViewHolder target;

  public SettingViewHolder_ViewBinding(SettingViewHolder target, View view) {
    this.target = target;

    // A missing ID fails here, and the error names the field.
    target.mTv = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTv'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
    target.mIvIcon = null;
  }
}
