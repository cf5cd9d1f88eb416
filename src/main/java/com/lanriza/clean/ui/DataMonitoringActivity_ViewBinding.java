/*
 * Binds DataMonitoringActivity's size labels, tab layout and view pager from the window's decor
 * view or a given root. Each lookup throws if its id is missing or has another type. unbind nulls
 * all four fields and throws if the bindings were already cleared.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanriza.clean.R;

public class DataMonitoringActivity_ViewBinding implements Unbinder {
  private DataMonitoringActivity target;

  public DataMonitoringActivity_ViewBinding(DataMonitoringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataMonitoringActivity_ViewBinding(DataMonitoringActivity target, View source) {
    this.target = target;

    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_size_unit, "field 'mTvSizeUnit'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DataMonitoringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a second call hits the check above.
    this.target = null;

    target.mTvSize = null;
    target.mTvSizeUnit = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
