/*
 * Wires a TabHolder to its layout by storing the image view and the Lottie animation view in the
 * holder's fields, and unbind later clears both fields. The source view must contain both ids, and
 * unbind may be called only once.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanriza.clean.R;

public class TabHolder_ViewBinding implements Unbinder {
    private TabHolder target;

    public TabHolder_ViewBinding(TabHolder target, View source) {
        this.target = target;

        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        target.mLottie = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'mLottie'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        TabHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIv = null;
        target.mLottie = null;
    }
}
