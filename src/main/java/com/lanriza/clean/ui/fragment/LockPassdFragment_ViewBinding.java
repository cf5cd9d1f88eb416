/*
 * Connects the lock fragment's view fields to views in its inflated layout and detaches them
 * again. The constructor looks up each id in source and fails when a required view is missing or
 * of another type. unbind nulls every field and may run only once: a second call throws
 * IllegalStateException.
 */
package com.lanriza.clean.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class LockPassdFragment_ViewBinding implements Unbinder {
  private LockPassdFragment target;

  public LockPassdFragment_ViewBinding(LockPassdFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
    target.mLinearAgain = Utils.findRequiredViewAsType(source, R.id.again_linear, "field 'mLinearAgain'", LinearLayout.class);
    target.mBtNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mBtNext'", Button.class);
    target.mBtPrevious = Utils.findRequiredViewAsType(source, R.id.previous, "field 'mBtPrevious'", Button.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LockPassdFragment target = this.target;
    // target is cleared before the fields so a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLinear = null;
    target.mLinearAgain = null;
    target.mBtNext = null;
    target.mBtPrevious = null;
    target.mTvTitle = null;
  }
}
