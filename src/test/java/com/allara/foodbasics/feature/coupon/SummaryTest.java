/*
 * Runs with native graphics so the barcode bitmaps hold real pixels that ZXing can read back. A
 * rotation-vector sensor is registered before sign-in, the Coupons tab's badge opens the summary,
 * and the test checks the savings text, the card number and the decoded barcode. It then feeds
 * rotation readings to the summary and follows the landscape barcode screen it starts. It decodes
 * that screen's barcode as well, then sends one more reading to see the screen finish.
 */
package com.allara.foodbasics.feature.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.coupon.BaseCouponActivity;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.card.LandscapeBarcodeActivity;
import com.allara.foodbasics.feature.coupon.summary.SummaryActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The badge opens the summary: the amount on offer, the account's card barcode, landscape when turned. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SummaryTest {
    /**
     * Runs once, before the test method, so AppRunner.server() precedes sign-in.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void summaryShowsTheAmountAndTheCardBarcode() throws Exception {
        // The same Sensor object is used to build every event below.
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Added to the shadow SensorManager before any screen starts.
        Shadows.shadowOf(sensors).addSensor(rotation);
        CouponSteps.signIn();
        BaseCouponActivity tab = (BaseCouponActivity) CouponSteps.openCouponsTab().requireActivity();
        tab.clippedIndicator.findViewById(R.id.container).performClick();
        SummaryActivity summary = (SummaryActivity) AppRunner.follow(tab);

        // The stand-in offers $18.25 of coupons; the account clipped $3.00 of them.
        CouponSteps.await(() -> summary.findViewById(R.id.available_clip_info) != null);
        // The wait above ensures this view is present before it is read.
        TextView available = summary.findViewById(R.id.available_clip_info);
        // $18.25 offered minus $3.00 clipped gives the $15.25 in the expected text.
        assertEquals("You could still save $15.25.", available.getText().toString());
        // The account is signed in, so the guest login block is hidden.
        assertEquals(View.GONE, summary.findViewById(R.id.login_container).getVisibility());
        assertEquals("400000005000", ((TextView) summary.findViewById(R.id.card_code)).getText().toString());
        // The printed card number and the number encoded in the image must agree; barcode()
        // decodes the pixels rather than reading text.
        assertEquals("400000005000", barcode(summary.findViewById(R.id.barcode_image)));

        // Turning the phone to landscape opens the barcode screen; back to portrait closes it.
        summary.onSensorChanged(SensorEventBuilder.newBuilder(rotation, new float[] {0.7071f, 0f, 0f, 0.7071f}).build());
        // Events go straight to onSensorChanged rather than through the SensorManager, so each is
        // handled synchronously, in the order sent.
        summary.onSensorChanged(SensorEventBuilder.newBuilder(rotation, new float[] {0.5f, -0.5f, 0.5f, 0.5f}).build());
        // AppRunner.follow takes the activity the summary has just started, which is cast to the
        // landscape barcode screen.
        LandscapeBarcodeActivity landscape = (LandscapeBarcodeActivity) AppRunner.follow(summary);
        assertEquals("400000005000", barcode(landscape.findViewById(R.id.barcode_image)));
        landscape.onSensorChanged(SensorEventBuilder.newBuilder(rotation, new float[] {0.7071f, 0f, 0f, 0.7071f}).build());
        // Finishing, not starting another screen, is how the landscape screen goes back to the
        // summary.
        assertTrue(landscape.isFinishing());
    }

    /** Waits for Glide to show the barcode and reads it back. */
    private static String barcode(ImageView image) throws Exception {
        // The image loads asynchronously, so this polls until a BitmapDrawable is set; any other
        // drawable keeps it waiting.
        CouponSteps.await(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // One int per pixel, width times height, holding ARGB values row by row.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so rows are packed with no gap.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // RGBLuminanceSource turns the ARGB pixels into the grey levels ZXing works on.
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer makes the grey levels black and white; MultiFormatReader tries its known
        // formats and throws NotFoundException if none decodes.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
