/*
 * Butter Knife binding for BaseSafeScanActivity: it finds the six bound views, and for the copy
 * and search layouts it also installs a debouncing click listener that forwards to the activity's
 * onClick. Those two views are kept so unbind can detach the listeners. unbind nulls every field,
 * removes both listeners and throws if called a second time.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class BaseSafeScanActivity_ViewBinding implements Unbinder {
    private BaseSafeScanActivity target;

    /**
     * These references outlive the target's fields, so listeners can still be removed after unbind
     * has nulled those fields.
     */
    private View layoutCopyView;
    private View layoutSearchView;
    public BaseSafeScanActivity_ViewBinding(BaseSafeScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseSafeScanActivity_ViewBinding(BaseSafeScanActivity target, View source) {
        this.target = target;

        target.mTvScanResult = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'mTvScanResult'", TextView.class);
        target.mTvBrowser = Utils.findRequiredViewAsType(source, R.id.tv_browser_action, "field 'mTvBrowser'", TextView.class);
        // A single lookup serves both the field and the click method, and the description names
        // both in the error if the view is missing.
        View viewLayoutSearch = Utils.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch' and method 'onClick'");
        target.mLayoutSearch = Utils.castView(viewLayoutSearch, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
        layoutSearchView = viewLayoutSearch;
        // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
        // doClick.
        viewLayoutSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the constructor parameter, not the field, so forwarding works until unbind
                // removes this listener.
                target.onClick(p0);
            }
        });

        View viewLayoutCopy = Utils.findRequiredView(source, R.id.layout_copy, "field 'mLayoutCopy' and method 'onClick'");
        target.mLayoutCopy = Utils.castView(viewLayoutCopy, R.id.layout_copy, "field 'mLayoutCopy'", LinearLayout.class);
        layoutCopyView = viewLayoutCopy;
        viewLayoutCopy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.mTvSafety = Utils.findRequiredViewAsType(source, R.id.tv_safety_certificate, "field 'mTvSafety'", TextView.class);
        target.mIvSafety = Utils.findRequiredViewAsType(source, R.id.iv_safety_certificate, "field 'mIvSafety'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseSafeScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so a second unbind fails fast at the check above.
        this.target = null;
        target.mTvScanResult = null;
        target.mTvBrowser = null;
        target.mLayoutSearch = null;
        target.mLayoutCopy = null;
        target.mTvSafety = null;
        target.mIvSafety = null;

        // The saved view references are used here because the target's fields were already set to
        // null above.
        layoutSearchView.setOnClickListener(null);
        layoutSearchView = null;
        layoutCopyView.setOnClickListener(null);
        layoutCopyView=null;
    }
}
