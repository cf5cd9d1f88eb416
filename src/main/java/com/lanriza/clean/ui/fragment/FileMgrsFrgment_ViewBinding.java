/*
 * Fills FileMgrsFrgment's list, storage view, app bar and card fields from the given root view,
 * and clears them in unbind. Calling unbind twice throws IllegalStateException.
 */
package com.lanriza.clean.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.lanriza.clean.R;
import com.lanriza.clean.widget.StorageBrowseView;

public class FileMgrsFrgment_ViewBinding implements Unbinder {
  private FileMgrsFrgment target;

  @UiThread
  public FileMgrsFrgment_ViewBinding(FileMgrsFrgment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mStorageBrowseView = Utils.findRequiredViewAsType(source, R.id.storageview, "field 'mStorageBrowseView'", StorageBrowseView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileMgrsFrgment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated unbind fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mStorageBrowseView = null;
    target.mAppBarLayout = null;
    target.cardView = null;
  }
}
