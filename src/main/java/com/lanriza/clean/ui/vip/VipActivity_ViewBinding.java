/*
 * Assigns VipActivity's six view fields from the layout by id and clears them on unbind. Several
 * field names differ from their ids: btnPay comes from btnBilling, loadingAnimateView from
 * loading, backView from back, mTvStatus from status and mIv from imageView.
 */
package com.lanriza.clean.ui.vip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.BackView;
import com.lanriza.clean.widget.LoadingAnimateView;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  public VipActivity_ViewBinding(VipActivity target) {
    // When only the activity is given, lookups run under its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnBilling, "field 'btnPay'", Button.class);
    target.loadingAnimateView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingAnimateView'", LoadingAnimateView.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backView'", BackView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mTvStatus'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnPay = null;
    target.loadingAnimateView = null;
    target.backView = null;
    target.mTvStatus = null;
    target.mIv = null;
  }
}
