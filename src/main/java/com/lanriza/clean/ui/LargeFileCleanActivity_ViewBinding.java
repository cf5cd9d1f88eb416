/*
 * Binds the views of the LargeFileCleanActivity layout into its @BindView fields and clears them
 * on unbind, following the Butter Knife Unbinder contract. Each view must exist under the root
 * with the declared type, or the lookup fails with an error that names the field.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.clean.widget.StateCheckImageView;

public class LargeFileCleanActivity_ViewBinding implements Unbinder {

  private LargeFileCleanActivity target;

  /**
   * Looks views up under the window's decor view, so the content view must already be set.
   */
  public LargeFileCleanActivity_ViewBinding(LargeFileCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LargeFileCleanActivity_ViewBinding(LargeFileCleanActivity target, View source) {
    this.target = target;

    target.mStateCheckImageView = Utils.findRequiredViewAsType(source, R.id.check, "field 'mStateCheckImageView'",
        StateCheckImageView.class);
    target.mTvFound = Utils.findRequiredViewAsType(source, R.id.found, "field 'mTvFound'",
        TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvLength'",
        TextView.class);
    target.mTvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumbers'",
        TextView.class);
    target.onekey = Utils.findRequiredViewAsType(source, R.id.choose, "field 'onekey'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'",
        RecyclerView.class);
    target.noDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noDatasView'",
        NoDatasView.class);
  }

  @Override
  public void unbind() {
    LargeFileCleanActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw "Bindings already cleared."
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mStateCheckImageView = null;
    target.mTvFound = null;
    target.mTvLength = null;
    target.mTvNumbers = null;
    target.onekey = null;
    target.recyclerView = null;
    target.noDatasView = null;
  }
}
