/*
 * Binds the share board base to TemplateView. createAdView finds the template in the inflated
 * layout by id, and loadNativeAds hands the inherited templateView to AdsMgr.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lanriza.clean.R;
import com.lanriza.clean.ad.AdsMgr;

public class ShareBoradView extends BaseShareBoradView<TemplateView>{
    public ShareBoradView(Context context) {
        super(context);
    }

    public ShareBoradView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareBoradView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected TemplateView createAdView() {
        // findViewById returns null when the layout has no view with this id.
        return findViewById(R.id.templateView);
    }

    @Override
    public void loadNativeAds(){
        AdsMgr.get().showNativeAd(templateView);
    }
}
