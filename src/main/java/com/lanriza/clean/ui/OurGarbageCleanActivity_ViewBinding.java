/*
 * Binds the view fields of OurGarbageCleanActivity to views looked up by id, on top of the
 * bindings the base class makes, and clears them again on unbind. The one-argument constructor
 * uses the window's decor view as the lookup root. Each lookup requires a view with that id and
 * type, and the string names the field for the error message. unbind works once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.view.VGarbageGeneralScanTodoList;
import com.lanriza.clean.widget.BackView;
import com.lanriza.clean.widget.CleanCircleProView;

public class OurGarbageCleanActivity_ViewBinding extends BaseGarbageCleanActivity_ViewBinding {
  private OurGarbageCleanActivity target;

  public OurGarbageCleanActivity_ViewBinding(OurGarbageCleanActivity target) {
    // Searching the decor view finds ids anywhere in the window, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public OurGarbageCleanActivity_ViewBinding(OurGarbageCleanActivity target, View source) {
    // The base constructor binds the inherited fields first, from the same source view.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has a different type.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ConstraintLayout.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.totalSize, "field 'mTvTotal'", TextView.class);
    target.mTvUnitBt = Utils.findRequiredViewAsType(source, R.id.unitBt, "field 'mTvUnitBt'", TextView.class);
    target.totalGarbageView = Utils.findRequiredViewAsType(source, R.id.totalGarbageView, "field 'totalGarbageView'", TextView.class);
    target.unitView = Utils.findRequiredViewAsType(source, R.id.unitView, "field 'unitView'", TextView.class);
    target.mTvScanPath = Utils.findRequiredViewAsType(source, R.id.tv_dir, "field 'mTvScanPath'", TextView.class);
    target.mClSizeInfo = Utils.findRequiredViewAsType(source, R.id.size_info_layout, "field 'mClSizeInfo'", ConstraintLayout.class);
    target.mGarbageScanTodoList = Utils.findRequiredViewAsType(source, R.id.garbageScanTodoList, "field 'mGarbageScanTodoList'", VGarbageGeneralScanTodoList.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backView'", BackView.class);
    target.mCenterLog = Utils.findRequiredViewAsType(source, R.id.logoView, "field 'mCenterLog'", ImageView.class);
    target.mTvCleaning = Utils.findRequiredViewAsType(source, R.id.cleaning_title, "field 'mTvCleaning'", TextView.class);
    target.mTvCleanNumber = Utils.findRequiredViewAsType(source, R.id.clean_number, "field 'mTvCleanNumber'", TextView.class);
    target.mCleanCircleProView = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCleanCircleProView'", CleanCircleProView.class);
  }

  @Override
  public void unbind() {
    OurGarbageCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes any repeated unbind hit the guard above.
    this.target = null;

    target.mParent = null;
    target.mTvTotal = null;
    target.mTvUnitBt = null;
    target.totalGarbageView = null;
    target.unitView = null;
    target.mTvScanPath = null;
    target.mClSizeInfo = null;
    target.mGarbageScanTodoList = null;
    target.backView = null;
    target.mCenterLog = null;
    target.mTvCleaning = null;
    target.mTvCleanNumber = null;
    target.mCleanCircleProView = null;

    // This class's fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
