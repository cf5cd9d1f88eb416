/*
 * Fills the three view fields of a MoreAppSingleView from its child views and clears them again on
 * unbind. Each lookup needs the id to exist with the expected type.
 */
package com.lanriza.clean.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class MoreAppSingleView_ViewBinding implements Unbinder {
  private MoreAppSingleView target;

  public MoreAppSingleView_ViewBinding(MoreAppSingleView target) {
    // The view itself is the root searched for its child views.
    this(target, target);
  }

  public MoreAppSingleView_ViewBinding(MoreAppSingleView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // message names the field.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreAppSingleView target = this.target;
    // A second unbind throws, because the target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
