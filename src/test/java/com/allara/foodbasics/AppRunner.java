package com.allara.foodbasics;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.startup.InitializationProvider;

import java.util.ArrayList;
import java.util.List;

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
    public static boolean processStarted;
    public static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    private AppRunner() {
    }

    /** Starts the stand-in server once and points the app's hosts at it. */
    public static StubServer server() {
        // Static, so every test class in this JVM shares one server.
        if (server == null) {
            // Retrofit delivers callbacks on the main thread only where it sees Android's VM, as on a
            // device; its platform is chosen once, when it is first used.
            String vm = System.getProperty("java.vm.name");
            // Retrofit picks its platform from java.vm.name; the real value is put back right
            // after.
            System.setProperty("java.vm.name", "Dalvik");
            // Creating a builder makes Retrofit fix its platform while the property says Dalvik.
            new retrofit2.Retrofit.Builder();
            System.setProperty("java.vm.name", vm);
            server = StubServer.start();
            System.setProperty("foodbasics.server", server.baseUrl());
            // The identity/analytics SDK's application id, which the stand-in server accepts.
            System.setProperty("foodbasics.calsato.applicationId", "foodbasics-test");
        }
        return server;
    }

    /**
     * As on a device, androidx.startup's provider (declared in the manifest) starts the process
     * lifecycle, whose onCreate the application observes; Robolectric installs no providers itself.
     */
    public static void startProcess() {
        // Guarded so the provider is set up once per JVM.
        if (!processStarted) {
            processStarted = true;
            Application app = RuntimeEnvironment.getApplication();
            // The authority is androidx.startup's default: the package name plus
            // .androidx-startup.
            Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        }
    }

    /** The activity that the manifest's launcher intent resolves to, created and resumed. */
    public static Activity launch() throws ClassNotFoundException {
        startProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolved from the manifest, so a change of launcher activity is followed too.
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, info.activityInfo.name);
        return follow(start(main));
    }

    /**
     * Runs the main looper and opens each activity started in turn, until none is started; the
     * background services started on the way run to their end first, as they would on a device.
     */
    public static Activity follow(Activity activity) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // At most ten rounds, so screens that keep starting others can't loop forever.
        for (int i = 0; i < 10; i++) {
            runServices();
            // Two seconds of Robolectric time per round lets short delayed posts run.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            runServices();
            destroyFinished();
            // Robolectric hands out the most recent start first: they are opened oldest first, so
            // the last one ends on top, as on a device.
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
                // Inserting at 0 reverses the order, so the list is oldest first.
                started.add(0, next);
            }
            if (started.isEmpty()) {
                break;
            }
            for (Intent intent : started) {
                if (intent.getComponent() == null) {
                    // Another app's screen (browser, store, settings): nothing to open here.
                    System.out.println("left to another app: " + intent);
                    continue;
                }
                System.out.println("started: " + intent.getComponent().getShortClassName());
                activity = start(intent);
            }
        }
        // A last idle runs what the last opened activity posted.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Takes the activities that finished through the rest of their lifecycle, as the system does. */
    public static void destroyFinished() {
        // Iterates a copy because finished controllers are removed from the list.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
            Activity activity = controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            controllers.remove(controller);
            // Runs only the lifecycle steps the activity has not yet passed, in the system's
            // order.
            Lifecycle.State state = ((ComponentActivity) activity).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                controller.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                controller.stop();
            }
            if (state.isAtLeast(Lifecycle.State.CREATED)) {
                controller.destroy();
            }
        }
    }

    /** Runs each started IntentService's work on this thread. */
    @SuppressWarnings("unchecked")
    public static void runServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Services started by the ones handled here are picked up by the same loop.
        while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            // Only IntentServices run; other started services are just taken off the queue.
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() creates, starts and resumes the activity.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Kept so destroyFinished can end it once it finishes.
        controllers.add(controller);
        return controller.get();
    }
}
