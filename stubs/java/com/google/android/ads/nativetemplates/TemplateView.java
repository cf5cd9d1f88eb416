// Stand-in for the AdMob native templates TemplateView (sample code, not published): shows the headline of the native ad it holds.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    private final TextView mHeadlineView;
    private NativeAd mNativeAd;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeadlineView = new TextView(context);
        mHeadlineView.setGravity(Gravity.CENTER);
        addView(mHeadlineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Makes the view visible again before a new ad is asked for.
     */
    public void setResumeState() {
        setVisibility(VISIBLE);
    }

    /**
     * Shows ad's headline; null clears the view.
     */
    public void setNativeAd(NativeAd ad) {
        mNativeAd = ad;
        mHeadlineView.setText(ad == null ? null : ad.getHeadline());
    }

    /**
     * Destroys the ad shown and clears the view.
     */
    public void destroyCurrentNativeAd() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        setNativeAd(null);
    }
}
