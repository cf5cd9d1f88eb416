/*
 * Butter Knife binding for ScannRepeatsTransitions. The constructor finds the progress text,
 * caption and loading view in source by id and assigns them to the target; findRequiredViewAsType
 * throws when one is missing or of the wrong type. unbind clears those three fields and the stored
 * target, and calling it again throws IllegalStateException.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.LoadingAnimateView;

public class ScannRepeatsTransitions_ViewBinding implements Unbinder {
  private ScannRepeatsTransitions target;

  public ScannRepeatsTransitions_ViewBinding(ScannRepeatsTransitions target, View source) {
    this.target = target;

    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mTvProgress'", TextView.class);
    target.mTvSub = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'mTvSub'", TextView.class);
    target.mLoadingAnimateView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingAnimateView'", LoadingAnimateView.class);
  }

  @Override
  public void unbind() {
    ScannRepeatsTransitions target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProgress = null;
    target.mTvSub = null;
    target.mLoadingAnimateView = null;
  }
}
