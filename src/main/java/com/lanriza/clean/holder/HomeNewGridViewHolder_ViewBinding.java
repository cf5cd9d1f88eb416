/*
 * Finds the single image view of HomeNewGridViewHolder by id and clears it on unbind; a second
 * unbind throws IllegalStateException because the target is nulled on the first call.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class HomeNewGridViewHolder_ViewBinding implements Unbinder {
  private HomeNewGridViewHolder target;

  public HomeNewGridViewHolder_ViewBinding(HomeNewGridViewHolder target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeNewGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
  }
}
