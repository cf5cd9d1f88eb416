/*
 * ButterKnife binding for the cache row holder: it sets pathView from the root by id, failing if
 * the view is absent or is not a TextView, and unbind nulls it again.
 */
package com.lanriza.clean.ui.home.garbage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class CacheGarbageSubItemView_ViewBinding implements Unbinder {
  private CacheGarbageSubItemView target;

  public CacheGarbageSubItemView_ViewBinding(CacheGarbageSubItemView target, View source) {
    this.target = target;

    target.pathView = Utils.findRequiredViewAsType(source, R.id.pathView, "field 'pathView'", TextView.class);
  }

  @Override
  public void unbind() {
    CacheGarbageSubItemView target = this.target;
    // Clearing target first makes any repeated unbind call throw here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathView = null;
  }
}
