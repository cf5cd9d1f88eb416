/*
 * Binds the eleven views of the file detail layout into BaseFileDetailActivity's fields and nulls
 * them all again on unbind. Each lookup throws if its id is missing, and typed lookups also throw
 * if the view has another class, so the layout must contain every listed id. unbind throws when
 * called a second time.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.FileOperateView;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.clean.widget.StateCheckImageView;

public class BaseFileDetailActivity_ViewBinding implements Unbinder {
  private BaseFileDetailActivity target;

  public BaseFileDetailActivity_ViewBinding(BaseFileDetailActivity target) {
    // The decor view covers the whole window, so views anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public BaseFileDetailActivity_ViewBinding(BaseFileDetailActivity target, View source) {
    this.target = target;

    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ConstraintLayout.class);
    target.mIvSort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'mIvSort'", ImageView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvLength'", TextView.class);
    target.mTvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumbers'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvFound = Utils.findRequiredViewAsType(source, R.id.found, "field 'mTvFound'", TextView.class);
    target.mStateCheckImageView = Utils.findRequiredViewAsType(source, R.id.check, "field 'mStateCheckImageView'", StateCheckImageView.class);
    target.mOperateView = Utils.findRequiredViewAsType(source, R.id.opreation, "field 'mOperateView'", FileOperateView.class);
    // The bottom spacer stays a plain View; it is the only lookup here without a class check.
    target.mBtSpace = Utils.findRequiredView(source, R.id.bottom_space, "field 'mBtSpace'");
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingAnimateView.class);
    target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'mNoDatasView'", NoDatasView.class);
  }

  @Override
  public void unbind() {
    BaseFileDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.mParent = null;
    target.mIvSort = null;
    target.mTvLength = null;
    target.mTvNumbers = null;
    target.mTvTitle = null;
    target.mTvFound = null;
    target.mStateCheckImageView = null;
    target.mOperateView = null;
    target.mBtSpace = null;
    target.mLoading = null;
    target.mNoDatasView = null;
  }
}
