/*
 * A self-starting background thread waits on a one-count latch for up to delayMillis and then
 * calls expire() on its owner, unless the latch was counted down first. An interrupt during the
 * wait also expires the owner. The owner is held weakly, so an owner that has already been
 * collected is skipped and released stays false.
 */
package app.cache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ExpiryTimer extends Thread {
    /**
     * Held weakly so the timer does not keep the owner reachable; get() returns null once the
     * owner is collected.
     */
    public final WeakReference<Expirable> owner;
    public final long delayMillis;
    /**
     * Count of one, so a single countDown() before the delay ends makes await return true and
     * skips the expiry.
     */
    public final CountDownLatch latch;
    /**
     * Set only on the timer thread, and only right after expire() has run.
     */
    public boolean released;

    public ExpiryTimer(Expirable expirable, long delayMillis) {
        this.owner = new WeakReference<>(expirable);
        this.delayMillis = delayMillis;
        this.latch = new CountDownLatch(1);
        this.released = false;
        // start() comes after every field is assigned, so run() never sees a half-built timer.
        start();
    }

    // Expires the owner once the delay passes without the latch opening, or when interrupted.
    @Override
    public final void run() {
        Reference reference = this.owner;
        try {
            // await returns false only on timeout; a latch already counted down returns true at
            // once.
            if (!this.latch.await(this.delayMillis, TimeUnit.MILLISECONDS)) {
                Expirable expirable = (Expirable) reference.get();
                if (expirable != null) {
                    expirable.expire();
                    this.released = true;
                }
            }
        } catch (InterruptedException e) {
            Expirable expirable = (Expirable) reference.get();
            if (expirable != null) {
                expirable.expire();
                this.released = true;
            }
        }
    }
}
