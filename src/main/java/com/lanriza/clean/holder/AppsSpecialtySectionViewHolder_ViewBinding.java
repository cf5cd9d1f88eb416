/*
 * Looks up each view of an AppsSpecialtySectionViewHolder by id in the source view, stores it in
 * the holder's fields and nulls those fields again on unbind. The constructor must run before the
 * holder's setData uses the fields, and unbind may run only once.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class AppsSpecialtySectionViewHolder_ViewBinding implements Unbinder {

  private AppsSpecialtySectionViewHolder target;

  public AppsSpecialtySectionViewHolder_ViewBinding(AppsSpecialtySectionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view is
    // of the wrong class. forward and divider are taken as plain Views.
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
    target.mForward = Utils.findRequiredView(source, R.id.forward, "field 'mForward'");
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvLenght = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvLenght'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    AppsSpecialtySectionViewHolder target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
    target.mForward = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvLenght = null;
    target.divider = null;
  }
}
