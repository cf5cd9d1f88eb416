/*
 * Looks up the name, location, length and lastmodify TextViews of a FileDetailViewHolder from the
 * source view into its fields and clears them in unbind. The constructor runs once per holder, and
 * unbind may run only once.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class FileDetailViewHolder_ViewBinding implements Unbinder {

  private FileDetailViewHolder target;

  public FileDetailViewHolder_ViewBinding(FileDetailViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the source view as a TextView, or this throws an exception naming the
    // field.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mTvLocation'", TextView.class);
    target.mTvLenght = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvLenght'", TextView.class);
    target.mTvLastModify = Utils.findRequiredViewAsType(source, R.id.lastmodify, "field 'mTvLastModify'", TextView.class);
  }

  @Override
  public void unbind() {
    FileDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets the check above catch a second call.
    this.target = null;

    target.mTvName = null;
    target.mTvLocation = null;
    target.mTvLenght = null;
    target.mTvLastModify = null;
  }
}
