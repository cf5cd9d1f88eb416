/*
 * ButterKnife binding for PhotoSlimmingActvity: the constructor looks up the list, button and view
 * stub in the source view (the window's decor view by default) and assigns them to the activity's
 * fields. It throws if a view is missing or of the wrong type. unbind drops the target and nulls
 * those fields.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class PhotoSlimmingActvity_ViewBinding implements Unbinder {
  private PhotoSlimmingActvity target;

  @UiThread
  public PhotoSlimmingActvity_ViewBinding(PhotoSlimmingActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoSlimmingActvity_ViewBinding(PhotoSlimmingActvity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.clean, "field 'mButton'", Button.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'mViewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSlimmingActvity target = this.target;
    // A second unbind finds the target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mButton = null;
    target.mViewStub = null;
  }
}
