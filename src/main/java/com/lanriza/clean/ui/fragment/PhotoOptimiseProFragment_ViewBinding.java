/*
 * Attaches the single text field of the photo progress fragment to its view and clears it again.
 * unbind can run once and throws on a second call.
 */
package com.lanriza.clean.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class PhotoOptimiseProFragment_ViewBinding implements Unbinder {
  private PhotoOptimiseProFragment target;

  public PhotoOptimiseProFragment_ViewBinding(PhotoOptimiseProFragment target, View source) {
    this.target = target;

    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoOptimiseProFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
  }
}
