/*
 * Extends the base screen's ButterKnife binding with this activity's four extra views, binding the
 * base fields first and clearing them last.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class ManagerSoftwareActivity_ViewBinding extends BaseManagerSoftwareActivity_ViewBinding {
  private ManagerSoftwareActivity target;

  public ManagerSoftwareActivity_ViewBinding(ManagerSoftwareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManagerSoftwareActivity_ViewBinding(ManagerSoftwareActivity target, View source) {
    // The base binding runs first, so inherited fields are set before these.
    super(target, source);

    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_total, "field 'mLayout'", LinearLayout.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mIvSelectStatus = Utils.findRequiredViewAsType(source, R.id.iv_select_status, "field 'mIvSelectStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    ManagerSoftwareActivity target = this.target;
    // A repeated unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mTvSize = null;
    target.mTvNumber = null;
    target.mIvSelectStatus = null;

    // The base class's fields are cleared after this class's own fields.
    super.unbind();
  }
}
