package com.lanriza.clean.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class VTodoViewHolder_ViewBinding implements Unbinder {
  private VTodoViewHolder target;

  public VTodoViewHolder_ViewBinding(VTodoViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.subTitleView = Utils.findRequiredViewAsType(source, R.id.subTitleView, "field 'subTitleView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // chooseView is declared as a plain View, so it is fetched without a typed lookup.
    target.chooseView = Utils.findRequiredView(source, R.id.chooseView, "field 'chooseView'");
  }

  @Override
  public void unbind() {
    VTodoViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.subTitleView = null;
    target.progressBar = null;
    target.chooseView = null;
  }
}
