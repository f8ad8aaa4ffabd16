package feature.flyer.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.flyer.FlyerProductDetailActivity;
import com.allara.foodbasics.model.FlyerProduct;
import com.metro.foodbasics.R;

import app.App;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A flyer product's detail: the product from the flyer API, its add/remove button, the error view. */
@RunWith(RobolectricTestRunner.class)
public class FlyerProductDetailTest {
    /**
     * The server is started once per class, before the flyer API calls it.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void productDetail() throws Exception {
        Activity home = AppRunner.launch();
        // The product request runs on this thread, its result on the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());

        // A product known only by its id shows the details the flyer API has for it.
        Activity detail = open(home, 900101L);
        assertEquals("Strawberries", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        TextView button = detail.findViewById(R.id.toggle_product_state);
        assertEquals(detail.getString(R.string.add_to_grocery), button.getText().toString());

        // The button adds it to the grocery list and closes with RESULT_OK; a second visit removes it.
        button.performClick();
        // The row is written when the button is tapped.
        assertNotNull(App.instance.getFlyerProductDao().load(900101L));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        home.findViewById(R.id.navigation_grocery).performClick();
        ShadowLooper.idleMainLooper();
        // Only visible TextViews are read, so the grocery tab must be showing.
        assertTrue(texts(home.getWindow().getDecorView()).contains("Strawberries"));
        detail = open(home, 900101L);
        button = detail.findViewById(R.id.toggle_product_state);
        // The second visit reads the stored state, so the button now removes.
        assertEquals(detail.getString(R.string.remove_from_grocery), button.getText().toString());
        button.performClick();
        assertNull(App.instance.getFlyerProductDao().load(900101L));

        // A product the flyer API does not know shows the error view.
        detail = open(home, 12345L);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.error_view).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.product_detail_view).getVisibility());
    }

    private static Activity open(Activity home, long id) throws Exception {
        FlyerProduct product = new FlyerProduct();
        product.setId(id);
        FlyerProductDetailActivity.Launcher.start(home, product);
        // Follows the intent just started to the detail activity.
        return AppRunner.follow(null);
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Hidden TextViews are skipped, so text from tabs not showing never matches.
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
