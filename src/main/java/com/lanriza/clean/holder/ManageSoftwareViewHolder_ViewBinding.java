/*
 * Binds the four views of ManageSoftwareViewHolder by id, checking each against its expected
 * ImageView or TextView class, and nulls them on unbind. Unlike the section bindings, it
 * implements Unbinder directly and has no base binding to call.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class ManageSoftwareViewHolder_ViewBinding implements Unbinder {
  private ManageSoftwareViewHolder target;

  public ManageSoftwareViewHolder_ViewBinding(ManageSoftwareViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    target.mTvSubContent = Utils.findRequiredViewAsType(source, R.id.tv_sub_content, "field 'mTvSubContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageSoftwareViewHolder target = this.target;
    // This null check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvContent = null;
    target.mIvCheck = null;
    target.mTvSubContent = null;
  }
}
