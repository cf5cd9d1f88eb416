/*
 * Binds the activity's view fields to their layout views with ButterKnife and clears them again in
 * unbind.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;

public class LowFrequencyAppActivity_ViewBinding implements Unbinder {
  private LowFrequencyAppActivity target;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public LowFrequencyAppActivity_ViewBinding(LowFrequencyAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LowFrequencyAppActivity_ViewBinding(LowFrequencyAppActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so each of
    // these views must exist in the layout.
    target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mButton'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutNoInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_info, "field 'mLayoutNoInfo'", NoDatasView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mIvSelectStatus = Utils.findRequiredViewAsType(source, R.id.iv_select_status, "field 'mIvSelectStatus'", ImageView.class);
    target.mLoadingAnimateView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingAnimateView'", LoadingAnimateView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LowFrequencyAppActivity target = this.target;
    // A second unbind call fails here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity holds no references to its views after unbinding.
    target.mButton = null;
    target.mRecyclerView = null;
    target.mLayoutNoInfo = null;
    target.mTvSize = null;
    target.mIvSelectStatus = null;
    target.mLoadingAnimateView = null;
    target.mTv = null;
  }
}
