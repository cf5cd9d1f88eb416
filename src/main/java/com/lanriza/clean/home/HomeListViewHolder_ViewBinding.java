/*
 * Binds a list row holder's image and text views when constructed and clears them on unbind. The
 * constructor looks up both views by id in the given row view and throws if either is missing or
 * has the wrong type.
 */
package com.lanriza.clean.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class HomeListViewHolder_ViewBinding implements Unbinder {
  private HomeListViewHolder target;

  public HomeListViewHolder_ViewBinding(HomeListViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeListViewHolder target = this.target;
    // A second unbind call fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
