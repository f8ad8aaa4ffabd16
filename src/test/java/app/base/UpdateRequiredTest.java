package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.model.Config;
import com.metro.foodbasics.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.App;

/**
 * When the server serves only newer app versions (403, errorCode 403001), every screen shows the
 * update dialog, which can't be dismissed and opens the store page; the services fall back to the
 * bundled config and stores.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateRequiredTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void outdatedAppShowsUpdateDialogAndUsesBundledData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRunner.server.requireAppVersion("99.0");
        BaseActivity activity = (BaseActivity) AppRunner.launch();

        // The services got 403 and seeded the empty tables from assets/json.
        List<Config> config = App.daoSession.getConfigDao().loadAll();
        assertEquals(1, config.size());
        assertEquals("https://api2.shop.example/api/v2/", config.get(0).getCoupgonEndPoint());
        assertEquals(4, App.daoSession.getStoreDao().loadAll().size());

        // The screen on top shows the update dialog once its own requests are refused.
        ShadowDialog.reset();
        activity.startBackgroundServices();
        AppRunner.runServices();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.update_dialog_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog can't be closed with back or a tap outside it.
        assertFalse(shadowOf(dialog).isCancelable());
        // Empties the queue, so the next read after the click is the store intent.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Drops the starts already followed.
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent names no component, so follow would leave it to another app.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }
}
