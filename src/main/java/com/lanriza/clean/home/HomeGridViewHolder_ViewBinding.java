/*
 * Binds HomeGridViewHolder's image, title and tag views by id and type, and clears them on unbind.
 * A missing id or a view of the wrong class makes the constructor throw.
 */
package com.lanriza.clean.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class HomeGridViewHolder_ViewBinding implements Unbinder {
  private HomeGridViewHolder target;

  public HomeGridViewHolder_ViewBinding(HomeGridViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call throws at the check above.
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.tagView = null;
  }
}
