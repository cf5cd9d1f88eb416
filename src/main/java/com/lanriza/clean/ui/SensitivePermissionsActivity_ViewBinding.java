/*
 * Butter Knife binding for SensitivePermissionsActivity. The one-argument constructor searches the
 * activity window's decor view, so the layout must already be set. The two-argument form finds the
 * size label and the list by id, throwing if either is missing or of the wrong type. unbind clears
 * both fields and the target, and calling it again throws.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.kit.widget.VRecyclerView;

public class SensitivePermissionsActivity_ViewBinding implements Unbinder {
  private SensitivePermissionsActivity target;

  public SensitivePermissionsActivity_ViewBinding(SensitivePermissionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SensitivePermissionsActivity_ViewBinding(SensitivePermissionsActivity target, View source) {
    this.target = target;

    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", VRecyclerView.class);
  }

  @Override
  public void unbind() {
    SensitivePermissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSize = null;
    target.mRecyclerView = null;
  }
}
