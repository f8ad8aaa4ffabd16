/*
 * Builds the legal screen directly from an intent, without going through Home, and checks its link
 * rows. Each row of the table pairs a view id with the string resources expected as the web view's
 * title and URL, and tap() clicks the row and returns the intent that the click started.
 */
package com.allara.foodbasics.feature.plus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The legal page: each of its links opens the web view on its page. */
@RunWith(RobolectricTestRunner.class)
public class LegalTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void legalLinksOpenTheWebView() {
        Activity legal = Robolectric.buildActivity(LegalActivity.class, new Intent(RuntimeEnvironment.getApplication(), LegalActivity.class)).setup().get();
        int[][] links = {
                {R.id.legal_link_terms_of_use, R.string.legal_link_terms_of_use, R.string.legal_link_terms_of_use_url},
                {R.id.legal_link_cookies, R.string.legal_link_cookies, R.string.legal_link_cookies_url},
                {R.id.legal_link_accessibility, R.string.legal_link_accessibility, R.string.legal_link_accessibility_url}};
        for (int[] link : links) {
            // tap fails with "nothing started" if the click launched no activity, so a link
            // without a handler fails here rather than on a null intent.
            Intent web = PlusTabTest.tap(legal, link[0]);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(legal.getString(link[1]), web.getStringExtra("webTitle"));
            assertEquals(legal.getString(link[2]), web.getStringExtra("webUrl"));
        }
    }
}
