/*
 * Extends the storage row binder. The superclass constructor binds the inherited views first, then
 * this class binds label, icon, belongApp, title and length. unbind clears this class's fields and
 * then calls super.unbind(), so both levels are released and a repeat call throws.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class FileBrowseViewHolder_ViewBinding extends StorageItemViewHolder_ViewBinding {

  private FileBrowseViewHolder target;

  public FileBrowseViewHolder_ViewBinding(FileBrowseViewHolder target, View source) {
    super(target, source);

    // Holds its own typed reference, separate from the superclass's, so unbind can null the
    // FileBrowseViewHolder fields.
    this.target = target;

    target.mIvLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mIvLabel'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mIvBelongApp = Utils.findRequiredViewAsType(source, R.id.belongApp, "field 'mIvBelongApp'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvLenght = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvLenght'", TextView.class);
  }

  @Override
  public void unbind() {
    FileBrowseViewHolder target = this.target;
    // Checked here first, then again by the superclass during super.unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLabel = null;
    target.mIvIcon = null;
    target.mIvBelongApp = null;
    target.mTvTitle = null;
    target.mTvLenght = null;

    // Runs after this level's fields are cleared. The superclass then nulls the inherited views.
    super.unbind();
  }
}
