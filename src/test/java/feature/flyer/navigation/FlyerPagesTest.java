package feature.flyer.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.flyer.FlyerFragment;
import com.allara.foodbasics.feature.flyer.FlyerProductDetailActivity;
import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.allara.foodbasics.model.FlyerProduct;
import com.fenrolor.sfml.views.SourceImageView;
import com.metro.foodbasics.R;

import app.App;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A flyer from the grid: its pages from the flyer's page content, item taps and clips. */
@RunWith(RobolectricTestRunner.class)
public class FlyerPagesTest {
    /**
     * The server is started once per class, before the flyer requests call it.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void flyerPages() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppRunner.launch();
        // The flyer requests and the page download run on this thread, their results on the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // AsyncTask work, such as the page download, runs inline when executed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.navigation_flyer).performClick();
        ShadowLooper.idleMainLooper();
        FlyerNavigationFragment tab = (FlyerNavigationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root);
        // The list fragment loads asynchronously, so the looper is polled until it is shown.
        awaitShown(tab, FlyerListFragment.class);
        RecyclerView grid = (RecyclerView) shown(tab).requireView();
        // Position 0 is the weekly flyer whose pages are checked below.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        awaitShown(tab, FlyerFragment.class);

        // The weekly flyer's two pages, downloaded from its sfml_url, show its five items.
        FlyerFragment flyer = (FlyerFragment) shown(tab);
        assertEquals(View.VISIBLE, flyer.requireView().findViewById(R.id.back_button).getVisibility());
        // Non-empty means the pages came from the flyer's sfml_url.
        assertTrue(AppRunner.server.received("/flyer-pages/101.sfml").size() > 0);
        List<SourceImageView> items = new ArrayList<>();
        collect(flyer.requireView(), items);
        assertEquals(5, items.size());
        SourceImageView strawberries = items.get(0);
        assertEquals("Strawberries", strawberries.nameText.getText().toString());

        // Clipping an item, with the grocery list never opened, puts its product on the list and
        // marks it clipped; clipping it again takes it off.
        strawberries.clipButton.performClick();
        // The product row is written during the click; the button text changes only after the
        // looper runs.
        assertNotNull(App.instance.getFlyerProductDao().load(900101L));
        ShadowLooper.idleMainLooper();
        // A check mark marks the clipped state.
        assertEquals("\u2713", strawberries.clipButton.getText().toString());
        strawberries.clipButton.performClick();
        assertNull(App.instance.getFlyerProductDao().load(900101L));

        // A tap on an item opens its product's detail; a web item (type 5) opens the web view.
        items.get(1).performClick();
        // Each getNextStartedActivity call consumes one intent, so the web view check sees only
        // its own start.
        Intent detail = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FlyerProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Long.valueOf(900102L), detail.<FlyerProduct>getParcelableExtra("flyerProduct").getId());
        // Index 4 is the web item, type 5.
        items.get(4).performClick();
        Intent web = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    }

    private static Fragment shown(FlyerNavigationFragment tab) {
        return tab.getChildFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Depth first, so items come in layout order; SourceImageView children are not searched.
     */
    private static void collect(View view, List<SourceImageView> items) {
        if (view instanceof SourceImageView) {
            items.add((SourceImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), items);
            }
        }
    }

    /** Runs the main looper until the tab shows a fragment of that type; loads may finish on other threads. */
    static void awaitShown(FlyerNavigationFragment tab, Class<?> type) throws InterruptedException {
        // Gives up after 200 rounds of 25 ms, about 5 s, without failing; the caller's next cast
        // or use then fails.
        for (int i = 0; i < 200 && !type.isInstance(shown(tab)); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }
}
