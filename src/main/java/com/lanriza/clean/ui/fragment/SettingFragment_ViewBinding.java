/*
 * Connects the settings fragment's eight view fields to their layout views and clears them again.
 * Each lookup fails in the constructor when the view is missing. unbind clears the target before
 * the fields, so a second call throws IllegalStateException.
 */
package com.lanriza.clean.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.kit.widget.VRecyclerView;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.userView = Utils.findRequiredViewAsType(source, R.id.userView, "field 'userView'", ImageView.class);
    target.mTvProtect = Utils.findRequiredViewAsType(source, R.id.day_number, "field 'mTvProtect'", TextView.class);
    target.mTvDays = Utils.findRequiredViewAsType(source, R.id.days, "field 'mTvDays'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", TextView.class);
    target.vipDaysView = Utils.findRequiredViewAsType(source, R.id.vipDaysView, "field 'vipDaysView'", TextView.class);
    // Only this lookup has no type check, matching the field's plain View declaration.
    target.btnSubscriptVip = Utils.findRequiredView(source, R.id.btnSubscriptVip, "field 'btnSubscriptVip'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", VRecyclerView.class);
    target.mIvCard = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mIvCard'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userView = null;
    target.mTvProtect = null;
    target.mTvDays = null;
    target.nameView = null;
    target.vipDaysView = null;
    target.btnSubscriptVip = null;
    target.mRecyclerView = null;
    target.mIvCard = null;
  }
}
