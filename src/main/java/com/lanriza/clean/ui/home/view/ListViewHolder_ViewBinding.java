/*
 * A Butter Knife binding for ListViewHolder. The constructor looks up the image and the two text
 * views by id and fails if any is missing or has the wrong type. unbind sets the three fields to
 * null.
 */
package com.lanriza.clean.ui.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class ListViewHolder_ViewBinding implements Unbinder {
  private ListViewHolder target;

  public ListViewHolder_ViewBinding(ListViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.subTitleView = Utils.findRequiredViewAsType(source, R.id.subTitleView, "field 'subTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    ListViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.subTitleView = null;
  }
}
