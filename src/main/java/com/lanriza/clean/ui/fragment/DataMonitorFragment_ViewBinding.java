/*
 * Fills DataMonitorFragment's count text and list fields from the given root view, and clears them
 * again in unbind. Calling unbind a second time throws IllegalStateException, because target is
 * set to null on the first call.
 */
package com.lanriza.clean.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class DataMonitorFragment_ViewBinding implements Unbinder {
  private DataMonitorFragment target;

  @UiThread
  public DataMonitorFragment_ViewBinding(DataMonitorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so the layout must contain both ids.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataMonitorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCount = null;
    target.mRecyclerView = null;
  }
}
