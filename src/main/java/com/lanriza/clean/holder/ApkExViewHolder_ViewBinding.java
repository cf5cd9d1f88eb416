/*
 * Finds the icon, title and check views of an ApkExViewHolder by id in the source view and stores
 * them in its fields; a missing or wrongly typed view makes findRequiredViewAsType fail. unbind
 * nulls those fields and forgets the target, so a second call throws IllegalStateException.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class ApkExViewHolder_ViewBinding implements Unbinder {
  private ApkExViewHolder target;

  public ApkExViewHolder_ViewBinding(ApkExViewHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTv'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApkExViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTv = null;
    target.mCheck = null;
  }
}
