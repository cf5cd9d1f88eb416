/*
 * Fills the iv_icon, tv_content, tv_content_sub and check views of a DayNightItemViewHolder from
 * the source view and nulls them in unbind. Binding must come before setData, and unbind is
 * allowed only once.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class DayNightItemViewHolder_ViewBinding implements Unbinder {

  private DayNightItemViewHolder target;

  public DayNightItemViewHolder_ViewBinding(DayNightItemViewHolder target, View source) {
    this.target = target;

    // Each call throws with the field name if the id is absent or the view is not the ImageView or
    // TextView asked for.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIv'", ImageView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTv'", TextView.class);
    target.mSub = Utils.findRequiredViewAsType(source, R.id.tv_content_sub, "field 'mSub'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    DayNightItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.mIv = null;
    target.mTv = null;
    target.mSub = null;
    target.mCheck = null;
  }
}
