/*
 * Assigns a NotificationAppViewHolder's three view fields from the row views with matching ids,
 * and nulls them again on unbind.
 */
package com.lanriza.clean.ui.home.notification_clean;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class NotificationAppViewHolder_ViewBinding implements Unbinder {
  private NotificationAppViewHolder target;

  public NotificationAppViewHolder_ViewBinding(NotificationAppViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout and these fields must stay in step.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'textView'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", Switch.class);
  }

  @Override
  public void unbind() {
    NotificationAppViewHolder target = this.target;
    // Nulling target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.checkBox = null;
  }
}
