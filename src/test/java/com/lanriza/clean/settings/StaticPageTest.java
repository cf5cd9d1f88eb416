/*
 * Loads the privacy and terms pages on StaticPageActivity. A page type is chosen by the
 * static_page_type extra, and the page address comes from the backend's answer.
 * Constant.mStaticInfo keeps that answer. Each test clears it first so that the first screen must
 * ask the backend. A second screen can then use the kept answer at once. With nothing kept and no
 * network, the screen shows a toast and closes.
 */
package com.lanriza.clean.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.lanriza.clean.R;
import com.lanriza.clean.TestBackend;
import com.lanriza.clean.app.Constant;
import com.lanriza.clean.ui.StaticPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Privacy policy and terms pages from the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class StaticPageTest {

    /**
     * Builds the screen with the page type extra: 0 is privacy and 1 is terms.
     */
    private static StaticPageActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaticPageActivity.class);
        intent.putExtra("static_page_type", type);
        return Robolectric.buildActivity(StaticPageActivity.class, intent).setup().get();
    }

    @Test
    public void termsPageFromTheBackendShowsInTheWebView() throws Exception {
        // Clears the kept answer so that this screen must ask the backend.
        Constant.mStaticInfo = null;
        StaticPageActivity activity = open(1);
        WebView webView = activity.findViewById(R.id.webView);
        // Waits until the WebView has been given an address, because the backend answer arrives
        // later.
        TestBackend.idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null, 10000);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The page is served from the backend set in the clean.backend.url system property.
        assertTrue(url, url.startsWith(System.getProperty("clean.backend.url")));
        assertEquals(activity.getString(R.string.setting_terms_of_service), activity.getTitle().toString());
        // Fetches the page over real HTTP to check that the backend serves the terms text at that
        // address.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("Terms of Service"));
        }
        // the answer is kept: the privacy page loads without asking again
        StaticPageActivity privacy = open(0);
        // The address is read straight after setup with no idling, which works only because the
        // kept answer is used.
        String privacyUrl = shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(privacyUrl, privacyUrl.endsWith("pages/privacy.html"));
    }

    @Test
    public void noNetworkAndNothingKeptShowsToastAndCloses() {
        // Nothing kept and no network, so the screen has no way to get an address.
        Constant.mStaticInfo = null;
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        StaticPageActivity activity = open(0);
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(activity.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        // The screen closes itself after the toast instead of showing an empty page.
        assertTrue(activity.isFinishing());
    }
}
