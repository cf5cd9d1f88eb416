/*
 * Binds and clears the view fields of CharingProtectingActivity. The constructors look up each
 * view by id in the given root and fail when one is missing or has the wrong type. unbind nulls
 * every field once, so the activity no longer holds its views.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.CharingProgressView;

public class CharingProtectingActivity_ViewBinding implements Unbinder {
  private CharingProtectingActivity target;

  public CharingProtectingActivity_ViewBinding(CharingProtectingActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CharingProtectingActivity_ViewBinding(CharingProtectingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name appears in that error.
    target.mTvTemprature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'mTvTemprature'", TextView.class);
    target.mTvVoltage = Utils.findRequiredViewAsType(source, R.id.voltage, "field 'mTvVoltage'", TextView.class);
    target.mTvTrace = Utils.findRequiredViewAsType(source, R.id.level, "field 'mTvTrace'", TextView.class);
    target.mTvHealth = Utils.findRequiredViewAsType(source, R.id.health, "field 'mTvHealth'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTvType'", TextView.class);
    target.mTvCapacity = Utils.findRequiredViewAsType(source, R.id.capacity, "field 'mTvCapacity'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.opreation, "field 'frameLayout'", FrameLayout.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.stats_start, "field 'mTvStart'", TextView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.stats_center, "field 'mTvCenter'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.stats_end, "field 'mTvEnd'", TextView.class);
    target.charingProgressView = Utils.findRequiredViewAsType(source, R.id.charing_progerss, "field 'charingProgressView'", CharingProgressView.class);
  }

  @Override
  public void unbind() {
    CharingProtectingActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTemprature = null;
    target.mTvVoltage = null;
    target.mTvTrace = null;
    target.mTvHealth = null;
    target.mTvType = null;
    target.mTvCapacity = null;
    target.frameLayout = null;
    target.mTvStart = null;
    target.mTvCenter = null;
    target.mTvEnd = null;
    target.charingProgressView = null;
  }
}
