/*
 * Wires ImsChooseViewHolder's icon, label, underline and select indicator to the row by id, each
 * lookup failing with a message naming the field if the view is absent or of the wrong type.
 * unbind nulls all four and throws IllegalStateException if the bindings were already cleared.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class ImsChooseViewHolder_ViewBinding implements Unbinder {
  private ImsChooseViewHolder target;

  public ImsChooseViewHolder_ViewBinding(ImsChooseViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImsChooseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.line = null;
    target.select = null;
  }
}
