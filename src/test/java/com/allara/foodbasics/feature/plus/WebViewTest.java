package com.allara.foodbasics.feature.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;

import webview.WebViewFragment;

/**
 * The in-app web view, opened as a notification opens it: it loads the stand-in's page, injects
 * the bundled tracking script once the page is loaded, and the events the page posts to the
 * _mobileAppTrackEvent bridge reach the app's analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void pageLoadsAndItsEventsReachAnalytics() throws Exception {
        String url = AppRunner.server.baseUrl() + "pages/weekly-deals";
        // The page is started as a notification opens it, with no activity of the app in front.
        WebViewActivity.sendPendingWebView(RuntimeEnvironment.getApplication(), url);
        Activity activity = AppRunner.follow(null);
        WebViewFragment fragment = (WebViewFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
        WebView web = fragment.binding.web;
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, fragment.binding.logo.getVisibility());

        // The page finishes loading: the bundled script is injected into it.
        shadow.getWebViewClient().onPageFinished(web, url);
        // The shadow web view loads no page, so the page-finished callback is called by hand
        // first.
        try (InputStream script = activity.getAssets().open("js/webview.js")) {
            // The script goes into the loaded URL Base64-encoded without line breaks. A wrapped
            // encoding would not be found in the URL.
            assertTrue(shadow.getLastLoadedUrl().contains(Base64.encodeToString(script.readAllBytes(), Base64.NO_WRAP)));
        }

        // The page's script posts an event on the bridge's thread: analytics logs it.
        WebViewFragment.JsBridge<?> bridge = (WebViewFragment.JsBridge<?>) shadow.getJavascriptInterface("_mobileAppTrackEvent");
        // Bridge calls come off the main thread. The test joins the thread and then idles so that
        // the work posted to the main looper runs before the check.
        Thread page = new Thread(() -> bridge.postMessage("{\"name\":\"weekly_deals_view\",\"params\":{\"section\":\"produce\"}}"));
        page.start();
        page.join();
        ShadowLooper.idleMainLooper();
        assertTrue(FirebaseAnalytics.getInstance(activity).events.contains("weekly_deals_view"));
    }
}
