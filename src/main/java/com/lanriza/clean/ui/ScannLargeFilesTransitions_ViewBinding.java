package com.lanriza.clean.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.AutoIncreaseProTextView;
import com.lanriza.clean.widget.LoadingAnimateView;

/**
 * Binds the percentage text, subtitle and loading animation view of ScannLargeFilesTransitions
 * from the given source view. All three ids are required, so the lookup fails if any id is missing
 * or has another view type. unbind clears the three fields and the target reference.
 */
public class ScannLargeFilesTransitions_ViewBinding implements Unbinder {
    private ScannLargeFilesTransitions target;

    public ScannLargeFilesTransitions_ViewBinding(ScannLargeFilesTransitions target, View source) {
        this.target = target;
        target.mAutoIncreaseProTextView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mAutoIncreaseProTextView'", AutoIncreaseProTextView.class);
        target.mTvSub = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'mTvSub'", TextView.class);
        target.mLoadingAnimateView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingAnimateView'", LoadingAnimateView.class);
    }

    @Override
    public void unbind() {
        ScannLargeFilesTransitions target = this.target;
        if (target == null) {
            // Guards against a second unbind after the target has already been cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAutoIncreaseProTextView = null;
        target.mTvSub = null;
        target.mLoadingAnimateView = null;
    }
}
