package com.allara.foodbasics.feature.account;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Runs the main looper until the stand-in server's answer has been handled there. */
final class Await {
    private Await() {
    }

    /**
     * Polls up to 1000 times, 10 ms apart, so it fails after about 10 seconds plus the time spent
     * idling.
     */
    static void until(String what, BooleanSupplier done) throws InterruptedException {
        // The answers arrive on OkHttp's threads and are posted to the main looper.
        for (int i = 0; i < 1000; i++) {
            // Idling before each check runs every callback posted since the last pass, so the
            // check sees their effects.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("never happened: " + what);
    }
}
