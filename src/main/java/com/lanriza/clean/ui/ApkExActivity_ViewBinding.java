/*
 * Connects ApkExActivity's button, list, empty view, loading view, share board, image and overlay
 * view to their layout ids, and clears them on unbind. The one-argument constructor searches the
 * window's decor view. Any missing id or wrong view type makes the lookup fail.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.clean.widget.ShareBoradView;

public class ApkExActivity_ViewBinding implements Unbinder {
  private ApkExActivity target;

  @UiThread
  public ApkExActivity_ViewBinding(ApkExActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApkExActivity_ViewBinding(ApkExActivity target, View source) {
    this.target = target;

    target.mBt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'mBt'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNoDatasView'", NoDatasView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingAnimateView.class);
    target.mBorad = Utils.findRequiredViewAsType(source, R.id.borad, "field 'mBorad'", ShareBoradView.class);
    target.mIvExporteds = Utils.findRequiredViewAsType(source, R.id.exporteds, "field 'mIvExporteds'", ImageView.class);
    // Looked up with findRequiredView, which checks only that the view exists, because the field
    // is a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkExActivity target = this.target;
    // Unbinding twice throws, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views after unbind.
    target.mBt = null;
    target.mRecyclerView = null;
    target.mNoDatasView = null;
    target.mLoading = null;
    target.mBorad = null;
    target.mIvExporteds = null;
    target.view = null;
  }
}
