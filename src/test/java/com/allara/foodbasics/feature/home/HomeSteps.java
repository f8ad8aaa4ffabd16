package com.allara.foodbasics.feature.home;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.metro.foodbasics.R;

import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedLooper;

/** Steps shared by the Home tab tests. */
final class HomeSteps {
    private HomeSteps() {
    }

    /**
     * Runs what is due on the main looper, waiting for the stand-in's answers to be posted there,
     * until done holds. Robolectric's clock does not move, so the 4-second timers do not tick.
     */
    static void await(BooleanSupplier done) {
        ShadowPausedLooper looper = (ShadowPausedLooper) Shadows.shadowOf(Looper.getMainLooper());
        // A wall-clock limit of 30 seconds, so a condition that never holds fails instead of
        // hanging.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            // Runs every task due now before checking, so the condition sees their effects.
            looper.idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Waits up to 50 ms for work posted from other threads, without moving the looper's
            // clock.
            looper.poll(50);
        }
        fail("timed out");
    }

    /** The fragment shown in the navigation screen's content. */
    static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.root);
    }
}
