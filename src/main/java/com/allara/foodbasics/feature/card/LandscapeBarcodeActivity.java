package com.allara.foodbasics.feature.card;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.App;
import app.card.injection.InjectableActivity;

import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.utils.BarcodeBindings;
import com.metro.foodbasics.R;

import validation.InputChecker;

/**
 * The account's card barcode in landscape, opened by a screen when the phone is turned; "reverse"
 * tells which way it was turned. Turning the phone back to portrait closes it.
 */
public class LandscapeBarcodeActivity extends InjectableActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is fixed before the layout is set; a missing "reverse" extra means
        // ordinary landscape.
        setRequestedOrientation(getIntent().getBooleanExtra("reverse", false)
                ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_landscape_barcode);

        UserProfile profile = App.getUserProfile();
        String code = profile == null ? null : profile.getClientCode();
        // A missing profile or a code that fails InputChecker shows an empty code and an empty
        // barcode instead of null.
        code = InputChecker.isValid(code) ? code : "";
        ((TextView) findViewById(R.id.card_code)).setText(code);
        BarcodeBindings.setBarcode((ImageView) findViewById(R.id.barcode_image), code);
    }

    /**
     * Turned the other way while shown: the barcode follows instead of opening another screen.
     */
    @Override
    public void openLandscapeBarcode(boolean reverse) {
        // Only the requested orientation changes; the barcode already shown stays as it is.
        setRequestedOrientation(reverse
                ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onRotationChanged() {
        finish();
    }
}
