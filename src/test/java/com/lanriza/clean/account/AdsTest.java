package com.lanriza.clean.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.TestBackend;
import com.lanriza.clean.ad.AdsMgr;
import com.lanriza.clean.ui.ToolboxActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The native slot and the interstitial come from the ad stand-in; a VIP account sees none. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Clears the local VIP infos and the backend's kept account, so the VIP test leaves no VIP for
     * the tests after it.
     */
    @After
    public void noVip() throws Exception {
        Config.get().getAccount().setVipInfos(null);
        Backend.keepAccount(null, null);
    }

    /**
     * Waits up to 10 s on the wall clock for the backend's sign-in answer, so each check runs with
     * the account's VIP state known.
     */
    private static ToolboxActivity toolbox() {
        ToolboxActivity activity = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        TestBackend.idleUntil(() -> Config.get().getAccount().isLogin(), 10000);
        Backend.signedIn();
        return activity;
    }

    /**
     * The headline is read as the text of the template's first child; it stays empty until an ad
     * fills the slot.
     */
    private static String headline(TemplateView view) {
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    @Test
    public void placeholderAdsForAnAccountWithoutVip() {
        ToolboxActivity activity = toolbox();
        TemplateView slot = activity.findViewById(R.id.templateView);
        // The ad arrives asynchronously, so the test waits until the headline is no longer empty.
        TestBackend.idleUntil(() -> !headline(slot).isEmpty(), 10000);
        assertEquals(View.VISIBLE, slot.getVisibility());
        AdsMgr.get().advanceInterstitialAd(activity);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(AdsMgr.get().hasInterstitialLoaded());
    }

    @Test
    public void aSlotAskedForBeforeItsScreenStartsGetsTheCachedAdOnStart() {
        toolbox(); // its shown ad starts a load that fills the cache
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Created but not started: the slot asks for an ad before its screen starts, and only
        // start() delivers the ad the first toolbox's load put in the cache.
        ActivityController<ToolboxActivity> controller = Robolectric.buildActivity(ToolboxActivity.class).create();
        TemplateView slot = controller.get().findViewById(R.id.templateView);
        AdsMgr.get().showNativeAd(slot);
        controller.start();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(AdLoader.PLACEHOLDER_HEADLINE, headline(slot));
    }

    @Test
    public void aVipAccountSeesNoAds() throws Exception {
        ToolboxActivity first = toolbox();
        // An entry expiring in a day, followed by login, makes the account VIP before a second
        // toolbox is built.
        Backend.keepAccount(Config.get().getAccount().getAccountId(), "dp_sub_m_1:" + (System.currentTimeMillis() + 86400000L));
        Backend.login();
        assertTrue(Config.get().getAccount().isVip());
        ToolboxActivity activity = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        TemplateView slot = activity.findViewById(R.id.templateView);
        // With VIP the slot is GONE and never filled, and advancing the interstitial leaves none
        // loaded.
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals("", headline(slot));
        AdsMgr.get().advanceInterstitialAd(activity);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(AdsMgr.get().hasInterstitialLoaded());
    }
}
