/*
 * Binds DayNightActivity's list and submit button by id, from the window's decor view unless a
 * root is given, throwing if either is missing or has the wrong type. unbind nulls both fields
 * once.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class DayNightActivity_ViewBinding implements Unbinder {
  private DayNightActivity target;

  public DayNightActivity_ViewBinding(DayNightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DayNightActivity_ViewBinding(DayNightActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBt = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBt'", Button.class);
  }

  @Override
  public void unbind() {
    DayNightActivity target = this.target;
    // A repeated unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBt = null;
  }
}
