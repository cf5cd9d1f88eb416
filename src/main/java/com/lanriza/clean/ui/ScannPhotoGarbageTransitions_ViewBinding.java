/*
 * Butter Knife binding for ScannPhotoGarbageTransitions. The constructor looks up the progress,
 * sub-progress, caption and loading views in source by id and stores them in the target's fields;
 * findRequiredViewAsType throws if a view is absent or of the wrong type. unbind nulls those
 * fields and drops the target, so a second call throws.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.AutoIncreaseProTextView;
import com.lanriza.clean.widget.LoadingAnimateView;

public class ScannPhotoGarbageTransitions_ViewBinding implements Unbinder {
    private ScannPhotoGarbageTransitions target;

    public ScannPhotoGarbageTransitions_ViewBinding(ScannPhotoGarbageTransitions target, View source) {
        this.target = target;

        target.mAutoIncreaseProTextView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mAutoIncreaseProTextView'", AutoIncreaseProTextView.class);
        target.mTvProSub = Utils.findRequiredViewAsType(source, R.id.progress_sub, "field 'mTvProSub'", TextView.class);
        target.mTvSub = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'mTvSub'", TextView.class);
        target.mLoadingAnimateView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingAnimateView'", LoadingAnimateView.class);
    }

    @Override
    public void unbind() {
        ScannPhotoGarbageTransitions target = this.target;
        // A cleared target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAutoIncreaseProTextView = null;
        target.mTvProSub = null;
        target.mTvSub = null;
        target.mLoadingAnimateView = null;
    }
}
