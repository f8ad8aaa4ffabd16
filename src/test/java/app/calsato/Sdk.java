package app.calsato;

import static org.junit.Assert.fail;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.allara.foodbasics.AppRunner;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import stubs.server.StubServer;

import app.analytics.AnalyticsManager;
import app.analytics.Prefs;
import app.di.SingletonComponent;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/** Drives the identity/analytics SDK's asynchronous steps under Robolectric. */
final class Sdk {
    private Sdk() {
    }

    /**
     * As on a device, androidx.startup's provider starts the process lifecycle, whose onCreate
     * subscribes the identity (Robolectric installs no providers of its own accord).
     */
    static void startProcess() {
        AppRunner.startProcess();
    }

    /**
     * Runs the main looper, a second of Robolectric time per turn (the SDK posts its contact sync
     * 10 s ahead), until the condition holds; the stand-in's answers arrive on other threads.
     */
    static void until(String what, BooleanSupplier done) throws InterruptedException {
        // At most 500 turns: 500 s of Robolectric time and about 5 s of real sleep before failing.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("never happened: " + what);
    }

    /**
     * Lets an identity from subscribeIdentity() run its whole course: its subscription ends once the
     * identity is handed on (on the main looper), the send/drop decision runs on Rx's single
     * thread, and a contact sync it schedules runs on the main looper within a minute.
     */
    static void settle(Disposable identity) throws InterruptedException {
        until("the identity handed on", identity::isDisposed);
        // Blocks until the jobs queued earlier on Rx's single thread have run.
        Single.just(0).subscribeOn(Schedulers.single()).blockingGet();
        // 70 s covers a contact sync scheduled up to a minute ahead.
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
    }

    /** The analytics requests of one method (mobile.ashx?method=...) the stand-in got. */
    static List<StubServer.Recorded> calls(String method) {
        List<StubServer.Recorded> out = new ArrayList<>();
        for (StubServer.Recorded r : AppRunner.server.received("/analytics/")) {
            // Compares the whole query, so a query with any other parameter doesn't match.
            if (("method=" + method).equals(r.query())) {
                out.add(r);
            }
        }
        return out;
    }

    /** The first start's identity reaches the stand-in, whose UpdateContact answer gives the contact its guid. */
    static String firstSync() throws InterruptedException {
        until("the contact's guid from UpdateContact", () -> !Prefs.getContactGuid().isEmpty());
        return Prefs.getContactGuid();
    }

    /** The SDK as the next process starts it: a new application component builds a new CalsaToManager. */
    static CalsaToManager restart() {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so the next start does not reuse the previous process's instance.
        AnalyticsManager.instance = null;
        return new SingletonComponent(new ApplicationContextModule(app)).calsaToManagerProvider.get();
    }
}
