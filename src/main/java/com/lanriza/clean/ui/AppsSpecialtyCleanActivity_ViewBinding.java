/*
 * Wires the views of an AppsSpecialtyCleanActivity layout into the activity's fields and clears
 * them again. One constructor searches the window's decor view, the other any root view it is
 * given. Each lookup throws if its id is missing, and the typed lookups also throw if the view has
 * the wrong class. unbind may be called only once, and it leaves every bound field null.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanriza.clean.R;
import com.lanriza.clean.widget.NoDatasView;

public class AppsSpecialtyCleanActivity_ViewBinding implements Unbinder {
  private AppsSpecialtyCleanActivity target;

  public AppsSpecialtyCleanActivity_ViewBinding(AppsSpecialtyCleanActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AppsSpecialtyCleanActivity_ViewBinding(AppsSpecialtyCleanActivity target, View source) {
    this.target = target;

    // Fields declared as plain View use findRequiredView. The others use findRequiredViewAsType,
    // which also checks the view against the class passed as the last argument.
    target.parentChooseView = Utils.findRequiredView(source, R.id.parent_choose, "field 'parentChooseView'");
    target.imsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'imsRecyclerView'", RecyclerView.class);
    target.go = Utils.findRequiredView(source, R.id.go, "field 'go'");
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.totalSize, "field 'tvTotalSize'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.unitBt, "field 'tvUnit'", TextView.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.bt_tv, "field 'tvBt'", TextView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.clean = Utils.findRequiredViewAsType(source, R.id.btnOperator, "field 'clean'", Button.class);
    target.dataRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataRecyclerView'", RecyclerView.class);
    target.noDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noDatasView'", NoDatasView.class);
  }

  @Override
  public void unbind() {
    AppsSpecialtyCleanActivity target = this.target;
    // A second unbind throws here rather than passing over a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentChooseView = null;
    target.imsRecyclerView = null;
    target.go = null;
    target.content = null;
    target.tvTotalSize = null;
    target.tvUnit = null;
    target.tvBt = null;
    target.lottieAnimationView = null;
    target.clean = null;
    target.dataRecyclerView = null;
    target.noDatasView = null;
  }
}
