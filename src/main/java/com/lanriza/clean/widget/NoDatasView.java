/*
 * A no-data view that binds its generic base to TemplateView. The ad view is found in the inflated
 * layout by id, native ads are shown through AdsMgr, and the success icon width comes from a
 * dimension resource.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lanriza.clean.R;
import com.lanriza.clean.ad.AdsMgr;

public class NoDatasView extends BaseNoDataView<TemplateView> {
    public NoDatasView(Context context) {
        super(context);
    }

    public NoDatasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDatasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadNativeAds() {
        AdsMgr.get().showNativeAd(templateView);
    }

    @Override
    public int cleanSuccessfulIconWidth() {
        // getDimensionPixelOffset turns the dp_380 resource into whole pixels and drops any
        // fraction.
        return getResources().getDimensionPixelOffset(R.dimen.dp_380);
    }

    @Override
    protected TemplateView createAdView() {
        return findViewById(R.id.templateView);
    }
}
