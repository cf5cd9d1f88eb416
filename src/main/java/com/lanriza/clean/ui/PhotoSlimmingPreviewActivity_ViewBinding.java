/*
 * ButterKnife binding for PhotoSlimmingPreviewActivity. The constructor looks up the eight
 * annotated views in the source view (the window's decor view by default) and writes them into the
 * activity's fields. Each lookup throws if the id is missing, and the typed lookups also throw if
 * the view has the wrong class. unbind drops the target reference, then nulls every field so the
 * activity no longer holds those views.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.ShareBoradView;

public class PhotoSlimmingPreviewActivity_ViewBinding implements Unbinder {
  private PhotoSlimmingPreviewActivity target;

  @UiThread
  public PhotoSlimmingPreviewActivity_ViewBinding(PhotoSlimmingPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoSlimmingPreviewActivity_ViewBinding(PhotoSlimmingPreviewActivity target,
      View source) {
    this.target = target;

    target.mTvOriginSize = Utils.findRequiredViewAsType(source, R.id.origin_size, "field 'mTvOriginSize'", TextView.class);
    target.mTvTargetSize = Utils.findRequiredViewAsType(source, R.id.target_size, "field 'mTvTargetSize'", TextView.class);
    target.mCbSaving = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCbSaving'", CheckBox.class);
    target.mBtGoon = Utils.findRequiredViewAsType(source, R.id.gogon, "field 'mBtGoon'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    // This field is declared as a plain View, so it uses findRequiredView with no type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingAnimateView.class);
    target.shareBoradView = Utils.findRequiredViewAsType(source, R.id.borad, "field 'shareBoradView'", ShareBoradView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSlimmingPreviewActivity target = this.target;
    // Calling unbind twice throws because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOriginSize = null;
    target.mTvTargetSize = null;
    target.mCbSaving = null;
    target.mBtGoon = null;
    target.recyclerView = null;
    target.view = null;
    target.mLoading = null;
    target.shareBoradView = null;
  }
}
