/*
 * Binds the one TextView of LogViewHolder by id and nulls it on unbind. A second unbind throws,
 * because target is already cleared.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class LogViewHolder_ViewBinding implements Unbinder {
  private LogViewHolder target;

  public LogViewHolder_ViewBinding(LogViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    LogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
