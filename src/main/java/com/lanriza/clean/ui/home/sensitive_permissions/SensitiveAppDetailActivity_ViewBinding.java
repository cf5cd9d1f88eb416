/*
 * Assigns SensitiveAppDetailActivity's six view fields from the views with matching ids and nulls
 * them on unbind; each instance holds one target and allows one unbind.
 */
package com.lanriza.clean.ui.home.sensitive_permissions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.kit.widget.VRecyclerView;

public class SensitiveAppDetailActivity_ViewBinding implements Unbinder {
  private SensitiveAppDetailActivity target;

  /**
   * Searches the whole window through its decor view, so the activity's content view has to be set
   * before this constructor runs or the required lookups fail.
   */
  public SensitiveAppDetailActivity_ViewBinding(SensitiveAppDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SensitiveAppDetailActivity_ViewBinding(SensitiveAppDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view is not of the requested type,
    // naming the field in its message.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mTvNormalSize = Utils.findRequiredViewAsType(source, R.id.tv_normal_permission_size, "field 'mTvNormalSize'", TextView.class);
    target.mTvSensitiveSize = Utils.findRequiredViewAsType(source, R.id.tv_sensitive_permission_size, "field 'mTvSensitiveSize'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", VRecyclerView.class);
  }

  @Override
  public void unbind() {
    SensitiveAppDetailActivity target = this.target;
    // Clearing target before the fields means a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mTvNormalSize = null;
    target.mTvSensitiveSize = null;
    target.mRecyclerView = null;
  }
}
