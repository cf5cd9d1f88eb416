/*
 * Abstract data-binding class for the activity_purchases layout: it keeps final references to that
 * layout's views and offers static inflate and bind factories. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their component-taking overloads. Every
 * inflate path therefore ends in ViewDataBinding.inflateInternal with R.layout.activity_purchases,
 * and every bind path ends in the library bind call for that layout. A subclass constructor
 * supplies the view references, which are assigned once and never change.
 */
package com.google.billing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.billing.R;
import com.google.billing.widget.ITextView;

public abstract class ActivityPurchasesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final ITextView itvBack;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout networkError;

  @NonNull
  public final ProgressBar progressWheel;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wb;

  /**
   * The superclass first records the binding component, the root and the count of observed local
   * fields, and then each view is stored in its final field.
   */
  protected ActivityPurchasesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctlRoot, ITextView itvBack, LinearLayout loading,
      LinearLayout networkError, ProgressBar progressWheel, ConstraintLayout toolbar,
      TextView tvTitle, WebView wb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlRoot = ctlRoot;
    this.itvBack = itvBack;
    this.loading = loading;
    this.networkError = networkError;
    this.progressWheel = progressWheel;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.wb = wb;
  }

  @NonNull
  public static ActivityPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this call behaves like the deprecated four-argument
    // overload given no custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup,
   * boolean, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static ActivityPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchasesBinding>inflateInternal(inflater, R.layout.activity_purchases, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup,
   * boolean, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static ActivityPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned binding's root is left
    // detached for the caller to add.
    return ViewDataBinding.<ActivityPurchasesBinding>inflateInternal(inflater, R.layout.activity_purchases, null, false, component);
  }

  public static ActivityPurchasesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   * instead.
   */
  @Deprecated
  public static ActivityPurchasesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_purchases, because the library bind call is
    // told to build the binding for that layout.
    return (ActivityPurchasesBinding)bind(component, view, R.layout.activity_purchases);
  }
}
