/*
 * Binds ToolFragment's views and routes clicks on the scan view to the fragment's onClick through
 * a debouncing listener. unbind sets the fields to null and detaches that listener. The
 * constructor must run before unbind, and unbind can run only once.
 */
package com.lanriza.clean.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lanriza.clean.R;

public class ToolFragment_ViewBinding implements Unbinder {
    private ToolFragment target;

    private View viewSource;

    public ToolFragment_ViewBinding(final ToolFragment target, View source) {
        this.target = target;

        target.templateView = Utils.findRequiredViewAsType(source, R.id.templateView, "field 'templateView'", TemplateView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.scanView, "field 'mIvScan' and method 'onClick'");
        target.mIvScan = Utils.castView(view, R.id.scanView, "field 'mIvScan'", ImageView.class);
        // The scan view is kept so that unbind can remove its click listener; otherwise the view
        // would still hold the listener, and through it the fragment.
        viewSource = view;
        // DebouncingOnClickListener filters out clicks that come in close succession, so a burst
        // of taps reaches the fragment's onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mClParent = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mClParent'", ConstraintLayout.class);
        target.btnUpgradeVip = Utils.findRequiredView(source, R.id.btnUpgradeVip, "field 'btnUpgradeVip'");
        target.mClUserLayout = Utils.findRequiredViewAsType(source, R.id.userLayout, "field 'mClUserLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ToolFragment target = this.target;
        // The first unbind sets target to null, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.templateView = null;
        target.mIvScan = null;
        target.mClParent = null;
        target.btnUpgradeVip = null;
        target.mClUserLayout = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
