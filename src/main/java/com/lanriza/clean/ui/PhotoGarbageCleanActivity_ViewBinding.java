/*
 * Connects PhotoGarbageCleanActivity's six view fields to its layout. The constructor finds each
 * id under the given root view, by default the window's decor view, and stores the typed result,
 * failing if a view is missing or of another type. unbind nulls the fields and the activity
 * reference and throws IllegalStateException if called again.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.LoadingAnimateView;

public class PhotoGarbageCleanActivity_ViewBinding implements Unbinder {
  private PhotoGarbageCleanActivity target;

  public PhotoGarbageCleanActivity_ViewBinding(PhotoGarbageCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoGarbageCleanActivity_ViewBinding(PhotoGarbageCleanActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.view, "field 'mFrame'", FrameLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'lottieAnimationView'", LoadingAnimateView.class);
    target.mTvFound = Utils.findRequiredViewAsType(source, R.id.found, "field 'mTvFound'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvLength'", TextView.class);
    target.mTvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumbers'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoGarbageCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first makes any later unbind fail the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mFrame = null;
    target.lottieAnimationView = null;
    target.mTvFound = null;
    target.mTvLength = null;
    target.mTvNumbers = null;
  }
}
