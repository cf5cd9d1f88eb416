/*
 * A Butter Knife binding that looks up the header's check as a plain View and sets it to null on
 * unbind.
 */
package com.lanriza.clean.ui.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class SectionCheckedViewHolder_ViewBinding implements Unbinder {
  private SectionCheckedViewHolder target;

  public SectionCheckedViewHolder_ViewBinding(SectionCheckedViewHolder target, View source) {
    this.target = target;

    target.check = Utils.findRequiredView(source, R.id.check, "field 'check'");
  }

  @Override
  public void unbind() {
    SectionCheckedViewHolder target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
  }
}
