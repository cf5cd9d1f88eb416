/*
 * Extends the base binding: the base class binds its fields first, then this class binds the list
 * and title. unbind clears this class's two fields before handing off to the base unbind.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class AppWhiteListActivity_ViewBinding extends BaseAppWhiteListActivity_ViewBinding {
  private AppWhiteListActivity target;

  public AppWhiteListActivity_ViewBinding(AppWhiteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppWhiteListActivity_ViewBinding(AppWhiteListActivity target, View source) {
    // Java requires the super constructor to run first, so the base class's views are bound before
    // this class's own views.
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AppWhiteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTv = null;

    // Runs after the target check, so a repeated unbind throws here before the base fields are
    // touched.
    super.unbind();
  }
}
