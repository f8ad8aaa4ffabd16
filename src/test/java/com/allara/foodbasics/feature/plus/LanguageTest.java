/*
 * Drives a language change from the Plus tab: it launches the app, checks the English labels and
 * the hidden product-finder row, picks the first entry of the language dialog, then reads the
 * stored code and the labels of the recreated activity. Each step idles the main looper so that
 * clicks and dialog work queued there have run before the next assertion.
 */
package com.allara.foodbasics.feature.plus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.allara.foodbasics.AppRunner;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import drabezo.AppPreferences;

/** The language row: choosing French stores it and the screen comes back in French. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void frenchChosenShowsFrenchStrings() throws Exception {
        Activity nav = AppRunner.launch();
        nav.findViewById(R.id.navigation_plus).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Sign in", ((TextView) nav.findViewById(R.id.connection_text)).getText().toString());
        // No store chosen yet, so no product finder URL: its row stays hidden.
        assertEquals(View.GONE, nav.findViewById(R.id.product_finder).getVisibility());

        nav.findViewById(R.id.language).performClick();
        // Idling lets the click build and show the dialog, so ShadowDialog can return it as the
        // latest one.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Français", dialog.getListView().getAdapter().getItem(0).toString());
        // Position 0 is the entry just checked to read "Français".
        dialog.getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();

        assertEquals("fr", AppPreferences.getInstance(nav).getLanguageCode());
        // The language change recreates the activity; reading the shadow's private controller
        // field by reflection reaches the new instance, whose views carry the French strings.
        Activity recreated = ReflectionHelpers.<ActivityController<?>>getField(shadowOf(nav), "controller").get();
        PlusFragment plus = (PlusFragment) ((FragmentActivity) recreated).getSupportFragmentManager().findFragmentById(R.id.root);
        assertEquals("Se connecter", plus.connectionText.getText().toString());
        assertEquals("Français", plus.binding.languageText.getText().toString());
        // "Plus" is spelled the same in both languages; child 1 of the tab item is its label.
        assertEquals("Plus", ((TextView) ((ViewGroup) recreated.findViewById(R.id.navigation_plus)).getChildAt(1)).getText().toString());
    }
}
