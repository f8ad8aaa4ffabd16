package com.allara.foodbasics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * Starts the app as the launcher does, against the local stand-in server, and follows the
 * activities it opens.
 */
public final class AppRunner {
    public static StubServer server;

    private AppRunner() {
    }

    /** Starts the stand-in server once and points the app's hosts at it. */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("foodbasics.server", server.baseUrl());
            // The identity/analytics SDK's application id, which the stand-in server accepts.
            System.setProperty("foodbasics.calsato.applicationId", "foodbasics-test");
        }
        return server;
    }

    /** The activity that the manifest's launcher intent resolves to, created and resumed. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, info.activityInfo.name);
        return follow(start(main));
    }

    /** Runs the main looper and opens each activity started in turn, until none is started. */
    public static Activity follow(Activity activity) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            activity = start(next);
        }
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }
}
