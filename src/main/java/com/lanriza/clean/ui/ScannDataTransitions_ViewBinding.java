package com.lanriza.clean.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanriza.clean.R;

/**
 * Binds the title text and Lottie view of ScannDataTransitions from the given view; both ids are
 * required. unbind nulls the two fields, and calling it a second time throws because the target is
 * cleared on the first call.
 */
public class ScannDataTransitions_ViewBinding implements Unbinder {
    private ScannDataTransitions target;

    public ScannDataTransitions_ViewBinding(ScannDataTransitions target, View view) {
        this.target = target;
        target.mTv = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTv'", TextView.class);
        target.mLottie = Utils.findRequiredViewAsType(view, R.id.lottie, "field 'mLottie'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        ScannDataTransitions target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTv = null;
        target.mLottie = null;
    }
}
