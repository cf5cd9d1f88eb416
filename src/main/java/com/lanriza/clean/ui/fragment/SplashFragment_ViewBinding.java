/*
 * Binds four views from a SplashFragment layout to the fragment's fields when it is constructed,
 * and sets those fields back to null on unbind. The constructor must run first, and unbind may be
 * called only once for each instance.
 */
package com.lanriza.clean.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class SplashFragment_ViewBinding implements Unbinder {
    private SplashFragment target;

    public SplashFragment_ViewBinding(SplashFragment target, View source) {
        this.target = target;

        target.mIv = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'mIv'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
        target.mTvDebug = Utils.findRequiredViewAsType(source, R.id.debug, "field 'mTvDebug'", TextView.class);
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'viewStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        SplashFragment target = this.target;
        // The first unbind sets target to null, so a second call lands here and throws; each
        // binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIv = null;
        target.mTvName = null;
        target.mTvDebug = null;
        target.viewStub = null;
    }
}
