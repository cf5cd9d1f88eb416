/*
 * Supplies the home screen's native ad slot: the template view is found in the fragment's root
 * layout, filled through the shared ad manager, and has its current ad destroyed on request.
 */
package com.lanriza.clean.home;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lanriza.clean.R;
import com.lanriza.clean.ad.AdsMgr;
import com.lanriza.clean.ui.home.HomeViewModel;

public class HomeNewFragment extends BaseHomeViewFragment<HomeViewModel, TemplateView> {

    @Override
    protected TemplateView createAdView(View rootView) {
        return rootView.findViewById(R.id.templateView);
    }

    @Override
    public void loadNativeAds() {
        AdsMgr.get().showNativeAdWithFragment(templateView, this);
    }

    @Override
    public void destroyNativeAds() {
        templateView.destroyCurrentNativeAd();
    }

}
