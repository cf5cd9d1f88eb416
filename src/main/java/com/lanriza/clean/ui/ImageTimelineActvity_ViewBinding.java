/*
 * Binds the views of the ImageTimelineActvity layout into the activity's fields and later releases
 * them, following the Butter Knife Unbinder contract. The constructors look up each view by
 * resource id under a root view and cast it to the type of its field. unbind then nulls every
 * field, and it can succeed only once.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.FileOperateView;
import com.lanriza.clean.widget.StateCheckImageView;

public class ImageTimelineActvity_ViewBinding implements Unbinder {

  private ImageTimelineActvity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ImageTimelineActvity_ViewBinding(ImageTimelineActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageTimelineActvity_ViewBinding(ImageTimelineActvity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'",
        ConstraintLayout.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvLength'",
        TextView.class);
    target.mTvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumbers'",
        TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'",
        TextView.class);
    target.mStateCheckImageView = Utils.findRequiredViewAsType(source, R.id.check, "field 'mStateCheckImageView'",
        StateCheckImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'",
        RecyclerView.class);
    target.mOperateView = Utils.findRequiredViewAsType(source, R.id.opreation, "field 'mOperateView'",
        FileOperateView.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'mViewStub'",
        ViewStub.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling this.target before clearing the fields makes a
    // second unbind throw instead of touching the released activity again.
    ImageTimelineActvity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mParent = null;
    target.mTvLength = null;
    target.mTvNumbers = null;
    target.mTvTitle = null;
    target.mStateCheckImageView = null;
    target.mRecyclerView = null;
    target.mOperateView = null;
    target.mViewStub = null;
  }
}
