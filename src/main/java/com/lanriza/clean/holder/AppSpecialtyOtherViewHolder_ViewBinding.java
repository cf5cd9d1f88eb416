/*
 * Binds the five views of an AppSpecialtyOtherViewHolder (check, icon, title, length and
 * last-modified text) by resource id from the source view, each checked for type by
 * findRequiredViewAsType. unbind releases the target and then nulls each field. Because the target
 * is cleared first, calling unbind again throws IllegalStateException instead of nulling the
 * fields twice.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class AppSpecialtyOtherViewHolder_ViewBinding implements Unbinder {
  private AppSpecialtyOtherViewHolder target;

  public AppSpecialtyOtherViewHolder_ViewBinding(AppSpecialtyOtherViewHolder target, View source) {
    this.target = target;

    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mIvCheck'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvLenght = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvLenght'", TextView.class);
    target.mTvLastModify = Utils.findRequiredViewAsType(source, R.id.lastmodify, "field 'mTvLastModify'", TextView.class);
  }

  @Override
  public void unbind() {
    AppSpecialtyOtherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCheck = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvLenght = null;
    target.mTvLastModify = null;
  }
}
