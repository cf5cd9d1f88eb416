/*
 * Shows the loading animation inside a title-less dialog with a transparent background. The
 * animation runs only while the dialog is on screen: show starts it after the window appears, and
 * dismiss stops it before the window closes.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.lanriza.clean.widget.LoadingAnimateView;

/**
 * Waiting dialog: the looping loading animation on a dimmed screen. Back closes it, a tap outside
 * does not.
 */
public class LoadingDialog extends Dialog {
    /**
     * Side of the animation, in dp.
     */
    static final int SIZE_DP = 96;
    LoadingAnimateView mLoadingView;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        // The no-title feature must be requested before setContentView, because Android throws if
        // a window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLoadingView = new LoadingAnimateView(context);
        // Converts dp to pixels for this screen. For example, at density 2.0, 96 dp gives 192 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SIZE_DP, context.getResources().getDisplayMetrics());
        setContentView(mLoadingView, new ViewGroup.LayoutParams(size, size));
        // The transparent window background leaves only the animation visible over the dimmed
        // screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        mLoadingView.startAnimate();
    }

    @Override
    public void dismiss() {
        // The animation is stopped before super.dismiss, so it does not keep running after the
        // window is gone.
        mLoadingView.stopAnimate();
        super.dismiss();
    }
}
