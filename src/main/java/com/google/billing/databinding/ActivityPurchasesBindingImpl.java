/*
 * Concrete binding for activity_purchases that locates its views by ID and has no variables or
 * observed fields. The public constructor asks mapBindings to fill an eight-slot array, with slot
 * 0 cast to ctlRoot and slots 1 to 7 filled through the ID table. The private constructor then
 * casts each slot into the parent's fields. A single dirty-flag word, guarded by synchronized
 * blocks, tracks whether a rebind is pending, and executeBindings only clears it.
 */
package com.google.billing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.billing.R;

public class ActivityPurchasesBindingImpl extends ActivityPurchasesBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Maps each view ID to its slot in the bindings array, and each number must match the index
    // cast in the private constructor; for example, wb is slot 4.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.itv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.wb, 4);
    sViewsWithIds.put(R.id.loading, 5);
    sViewsWithIds.put(R.id.progress_wheel, 6);
    sViewsWithIds.put(R.id.network_error, 7);
  }

  public ActivityPurchasesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityPurchasesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (com.google.billing.widget.ITextView) bindings[2]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.ProgressBar) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.webkit.WebView) bindings[4]
      );
    // Clears the tag on ctlRoot before setRootTag records this binding on the root view.
    this.ctlRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single dirty bit, so hasPendingBindings reports true until executeBindings
        // resets the flags to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable ID and returns true without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set, so the binding reports pending work even before invalidateAll runs
   * in the constructor.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
