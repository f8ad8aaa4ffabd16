package com.allara.foodbasics.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.util.Pair;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.coupon.CouponFragment;
import com.allara.foodbasics.feature.plus.webview.WebViewActivity;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeBannersTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void bannersSlideAndOpenTheirLinks() throws Exception {
        Activity activity = AppRunner.launch();
        HomeFragment home = (HomeFragment) HomeSteps.shown(activity);
        // Until the placeholder is replaced, the counts below would be the placeholder's, not the
        // server's banners.
        HomeSteps.await(() -> !home.flyerPagerAdapter.showPlaceholder);

        // The server's four banners, each with media for this store, and one dot each.
        assertEquals(4, home.flyerPagerAdapter.getCount());
        assertEquals(4, home.indicatorsContainer.getChildCount());

        // Auto-slide: every 4 seconds the next banner, its dot highlighted; after the last, the first.
        home.viewPager.setCurrentItem(2, false);
        // The clock moves only when told to. Four seconds is one auto-slide tick: page 2 goes to
        // 3.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(3, home.viewPager.getCurrentItem());
        assertEquals(3, home.currentPage);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // With four banners, one more tick wraps from 3 back to 0.
        assertEquals(0, home.viewPager.getCurrentItem());

        // A banner with a URL opens it in the web view.
        page(home, 0).performClick();
        // Takes the start off the queue, so later reads see only newer starts.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppRunner.server.baseUrl() + "pages/weekly-deals", web.getStringExtra("webUrl"));

        // A banner naming the coupon section switches to the Coupons tab.
        page(home, 1).performClick();
        // Lets the tab switch commit before the shown fragment is read.
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(HomeSteps.shown(activity)), HomeSteps.shown(activity) instanceof CouponFragment);
    }

    @SuppressWarnings("unchecked")
    private static View page(HomeFragment home, int position) {
        // Each entry pairs a position with its page view. The second element is the view that
        // handles the tap.
        return ((Pair<Integer, View>) home.flyerPagerAdapter.positionViews.get(position)).second;
    }
}
