/*
 * Fills the icon, title and Switch fields of an AppWhiteViewHolder from the source view by id,
 * failing through findRequiredViewAsType if a view is missing or of the wrong type. unbind nulls
 * those fields and the stored target, so it can succeed only once; a later call throws
 * IllegalStateException.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class AppWhiteViewHolder_ViewBinding implements Unbinder {
  private AppWhiteViewHolder target;

  public AppWhiteViewHolder_ViewBinding(AppWhiteViewHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTv'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", Switch.class);
  }

  @Override
  public void unbind() {
    AppWhiteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTv = null;
    target.mCheck = null;
  }
}
