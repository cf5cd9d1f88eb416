/*
 * Assigns a SensitiveAppsViewHolder's icon, title and subtitle fields from the row views with
 * matching ids, and nulls them on unbind.
 */
package com.lanriza.clean.ui.home.sensitive_permissions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class SensitiveAppsViewHolder_ViewBinding implements Unbinder {
  private SensitiveAppsViewHolder target;

  public SensitiveAppsViewHolder_ViewBinding(SensitiveAppsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SensitiveAppsViewHolder target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;
  }
}
