/*
 * Supplies the base safe-scan screen with the layout's TemplateView and loads a native ad into it
 * through AdsMgr.
 */
package com.lanriza.clean.ui;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lanriza.clean.R;
import com.lanriza.clean.ad.AdsMgr;

public class SafeScanActivity extends BaseSafeScanActivity<TemplateView> {
    @Override
    protected TemplateView createAdView() {
        return findViewById(R.id.templateView);
    }
    @Override
    public void loadNativeAds() {
        AdsMgr.get().showNativeAd(templateView);
    }
}
