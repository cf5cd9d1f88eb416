/*
 * Connects PhotoCleanTimelineActivity's view fields to the views in its layout in the ButterKnife
 * Unbinder style. The constructor looks up each of the seven ids under the given root view and
 * assigns the typed result to the matching field; findRequiredViewAsType fails when a view is
 * missing or of another type. unbind clears those fields and the held activity, so the views are
 * not reached through this binding afterwards.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.clean.widget.StateCheckImageView;

public class PhotoCleanTimelineActivity_ViewBinding implements Unbinder {
  private PhotoCleanTimelineActivity target;

  public PhotoCleanTimelineActivity_ViewBinding(PhotoCleanTimelineActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoCleanTimelineActivity_ViewBinding(PhotoCleanTimelineActivity target, View source) {
    this.target = target;

    target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvLength'", TextView.class);
    target.mTvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumbers'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mStateCheckImageView = Utils.findRequiredViewAsType(source, R.id.check, "field 'mStateCheckImageView'", StateCheckImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.noDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noDatasView'", NoDatasView.class);
  }

  @Override
  public void unbind() {
    PhotoCleanTimelineActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clean = null;
    target.mTvLength = null;
    target.mTvNumbers = null;
    target.mTvTitle = null;
    target.mStateCheckImageView = null;
    target.mRecyclerView = null;
    target.noDatasView = null;
  }
}
