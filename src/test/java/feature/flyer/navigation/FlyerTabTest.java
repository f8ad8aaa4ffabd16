package feature.flyer.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.flyer.FlyerFragment;
import com.allara.foodbasics.model.Flyer;
import com.allara.foodbasics.model.enums.Environment;
import com.google.android.material.tabs.TabLayout;
import com.metro.foodbasics.R;

import drabezo.AppPreferences;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The Flyer tab: the selected store's flyers, its two tabs, the upcoming badge, the debug menu, the
 * notification popup and a tab chosen while loading. */
@RunWith(RobolectricTestRunner.class)
public class FlyerTabTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void flyerTab() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppRunner.launch();
        // Outside PROD, as the environment chooser stores it, the tab offers its debug menu.
        AppPreferences.getInstance(activity).getPreferences().edit().putInt("environment", Environment.QA1.getId()).commit();
        // The flyer requests and page downloads run on this thread, their results on the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // AsyncTasks run inline on the calling thread, so page downloads finish without an extra
        // background step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.navigation_flyer).performClick();
        // Runs the click's fragment transaction and the results posted to the main looper before
        // the tab is looked up.
        ShadowLooper.idleMainLooper();
        // R.id.root holds the fragment of the selected bottom tab.
        FlyerNavigationFragment tab = (FlyerNavigationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root);

        // Store 201 has two current flyers, listed in the grid, and an upcoming one: the badge shows.
        RecyclerView grid = (RecyclerView) shown(tab).requireView();
        assertEquals(2, grid.getAdapter().getItemCount());
        // Index 1 is the second of the two current flyers.
        assertEquals("Bakery flyer", ((Flyer) ((FlyerListAdapter) grid.getAdapter()).getItem(1)).getName());
        View badge = tab.requireView().findViewById(R.id.badge);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // The next tab's single flyer opens at once; the badge hides there.
        TabLayout tabs = tab.requireView().findViewById(R.id.tab_layout);
        // Index 1 is the second tab; idling lets its content fragment be committed.
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(tab) instanceof FlyerFragment);
        assertEquals(View.GONE, badge.getVisibility());

        // The debug menu: an error, then no flyers, then the normal list again.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.debug_flyer_error, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(tab) instanceof EmptyFlyerFragment);
        // The tab strip is hidden while the error page shows.
        assertEquals(View.GONE, tabs.getVisibility());
        menu.performIdentifierAction(R.id.debug_flyer_empty, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(tab) instanceof NoFlyersFragment);
        menu.performIdentifierAction(R.id.debug_flyer_normal, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(tab) instanceof FlyerListFragment);

        // With notifications off, the first visit only marks the tab seen, the next one shows the
        // popup once and counts it; none shows once it was shown 5 times.
        Shadows.shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // ShadowDialog keeps every dialog shown so far, so later checks compare against this
        // starting count.
        int dialogs = ShadowDialog.getShownDialogs().size();
        resume(tab);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        resume(tab);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        SharedPreferences prefs = AppPreferences.getInstance(activity).getPreferences();
        assertEquals(1, prefs.getInt("notification_popup_count", 0));
        resume(tab);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        // With the counter at the cap of 5 and the flag set, the next visit must add no dialog.
        prefs.edit().putBoolean("notification_foreground_flag", true).putInt("notification_popup_count", 5).commit();
        resume(tab);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

        // A tab chosen while the flyers still load shows its flyers once they arrive.
        menu.performIdentifierAction(R.id.debug_flyer_empty, 0);
        ShadowLooper.idleMainLooper();
        // The test scheduler holds the io work until triggerActions, so the flyers are still
        // loading when the tab is picked.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        menu.performIdentifierAction(R.id.debug_flyer_normal, 0);
        ShadowLooper.idleMainLooper();
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // Trampoline comes back before the held work runs, so any io work started by the arriving
        // results runs at once instead of queueing on the test scheduler.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        io.triggerActions();
        FlyerPagesTest.awaitShown(tab, FlyerFragment.class);
        assertTrue(shown(tab) instanceof FlyerFragment);
    }

    /**
     * Capping at STARTED pauses a resumed fragment, and raising the cap to RESUMED resumes it
     * again, so each call counts as one new visit. commitNow applies each step at once, and idling
     * then runs what onResume posted, such as the popup.
     */
    private static void resume(Fragment fragment) {
        FragmentManager manager = fragment.getParentFragmentManager();
        manager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        manager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The tab's current page, whatever the last load or tab choice put into frame_container.
     */
    private static Fragment shown(FlyerNavigationFragment tab) {
        return tab.getChildFragmentManager().findFragmentById(R.id.frame_container);
    }
}
