/*
 * Binds VipViewHolder's six fields from the item view by id and sets them to null on unbind.
 * rootView is fetched as a plain View, the others as TextView.
 */
package com.lanriza.clean.ui.vip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class VipViewHolder_ViewBinding implements Unbinder {
  private VipViewHolder target;

  public VipViewHolder_ViewBinding(VipViewHolder target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if an id is missing from the row layout,
    // so each of these ids must exist in listitem_vip.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.descView, "field 'descView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.priceView, "field 'priceView'", TextView.class);
    target.originalPriceView = Utils.findRequiredViewAsType(source, R.id.originalPriceView, "field 'originalPriceView'", TextView.class);
  }

  @Override
  public void unbind() {
    VipViewHolder target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.nameView = null;
    target.tagView = null;
    target.descView = null;
    target.priceView = null;
    target.originalPriceView = null;
  }
}
