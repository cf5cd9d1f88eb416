/*
 * Looks up the tv and value TextViews of a CpuInfoViewHolder into its fields and clears them in
 * unbind. A second unbind throws IllegalStateException.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class CpuInfoViewHolder_ViewBinding implements Unbinder {

  private CpuInfoViewHolder target;

  public CpuInfoViewHolder_ViewBinding(CpuInfoViewHolder target, View source) {
    this.target = target;

    // A missing or wrong-typed view fails here, with the quoted field name in the exception
    // message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTvName'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mTvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    CpuInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvValue = null;
  }
}
