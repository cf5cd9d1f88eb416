/*
 * Connects AccumulateActivity's eight TextView fields to their layout ids and clears them on
 * unbind. The one-argument constructor binds against the window's decor view, so the layout must
 * already be set. findRequiredViewAsType fails when an id is missing or the view is not a
 * TextView.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class AccumulateActivity_ViewBinding implements Unbinder {
  private AccumulateActivity target;

  @UiThread
  public AccumulateActivity_ViewBinding(AccumulateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccumulateActivity_ViewBinding(AccumulateActivity target, View source) {
    this.target = target;

    // Each lookup both finds the view and checks its type, naming the field in any failure
    // message.
    target.mTvGarbage = Utils.findRequiredViewAsType(source, R.id.size, "field 'mTvGarbage'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mTvUnit'", TextView.class);
    target.mTvSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mTvSpace'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTvTotalTime'", TextView.class);
    target.mTvTotalUse = Utils.findRequiredViewAsType(source, R.id.total_use, "field 'mTvTotalUse'", TextView.class);
    target.mTvTotalFunctions = Utils.findRequiredViewAsType(source, R.id.total_functions, "field 'mTvTotalFunctions'", TextView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.total_firstdate, "field 'mTvFirst'", TextView.class);
    target.mTvTotalFunctionAlert = Utils.findRequiredViewAsType(source, R.id.textview11, "field 'mTvTotalFunctionAlert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccumulateActivity target = this.target;
    // A second unbind throws, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references after unbinding.
    target.mTvGarbage = null;
    target.mTvUnit = null;
    target.mTvSpace = null;
    target.mTvTotalTime = null;
    target.mTvTotalUse = null;
    target.mTvTotalFunctions = null;
    target.mTvFirst = null;
    target.mTvTotalFunctionAlert = null;
  }
}
