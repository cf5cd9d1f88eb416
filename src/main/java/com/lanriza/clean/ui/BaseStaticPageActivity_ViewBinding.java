/*
 * Butter Knife binding for BaseStaticPageActivity: it assigns the WebView and the loading view
 * found by id in the decor view or a given source, and throws if either is missing or has another
 * type. unbind clears both fields and throws IllegalStateException if called again.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.LoadingAnimateView;

public class BaseStaticPageActivity_ViewBinding implements Unbinder {
  private BaseStaticPageActivity target;

  public BaseStaticPageActivity_ViewBinding(BaseStaticPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseStaticPageActivity_ViewBinding(BaseStaticPageActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'mLoading'", LoadingAnimateView.class);
  }

  @Override
  public void unbind() {
    BaseStaticPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the check above.
    this.target = null;

    target.webView = null;
    target.mLoading = null;
  }

}
