/*
 * Binds the icon, title and length views of StorageItemViewHolder and nulls them on unbind.
 * Calling unbind twice throws IllegalStateException.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class StorageItemViewHolder_ViewBinding implements Unbinder {
  private StorageItemViewHolder target;

  public StorageItemViewHolder_ViewBinding(StorageItemViewHolder target, View view) {
    this.target = target;

    // A missing ID or a wrong view type fails here with the quoted field name.
    target.mIvIcon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvLenght = Utils.findRequiredViewAsType(view, R.id.length, "field 'mTvLenght'", TextView.class);
  }

  @Override
  public void unbind() {
    StorageItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvLenght = null;
  }
}
