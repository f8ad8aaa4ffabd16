/*
 * Base activity that gives every screen the same behaviour: fonts through ViewPump and
 * Calligraphy, action-bar titles drawn in a medium font, ButterKnife binding, analytics screen
 * names, and up navigation that acts as back. Static flags shared by all activities decide when
 * the four background update services start. onStart starts them while needsInitialSync is set,
 * and onStop sets it again when no focused window remains; onBackPressed and onWindowFocusChanged
 * keep a back navigation from counting as leaving. Three local receivers and an event-bus
 * subscription exist only between onStart and onStop, and three disposable containers are cleared
 * on destroy, pause and stop.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import activities.CoreActivity;

import butterknife.ButterKnife;

import com.allara.foodbasics.feature.SplashActivity;
import com.allara.foodbasics.feature.maintenance.MaintenanceActivity;
import com.allara.foodbasics.service.update.ConfigUpdateService;
import com.allara.foodbasics.service.update.RefreshTokenService;
import com.allara.foodbasics.service.update.StoreProductFinderService;
import com.allara.foodbasics.service.update.StoresUpdateService;
import com.allara.foodbasics.ui.DialogManager;
import com.metro.foodbasics.R;

import consumers.EventConsumer;

import drabezo.AppPreferences;

import app.calsato.CalsaToManager;

import app.ui.DialogClickListener;

import events.AppEventBus;

import app.ui.AnalyticsHelper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import validation.InputChecker;

/**
 * Superclass for activities in the application.
 */
public abstract class BaseActivity extends CoreActivity {

    /**
     * Static, so one flag covers every activity. It is true at process start, so the first onStart
     * launches the background services.
     */
    public static boolean needsInitialSync = true;

    /**
     * Holds the focus state last reported by any activity; onStop reads it to decide whether the
     * app was left.
     */
    public static boolean windowFocused;
    /**
     * Set by onBackPressed and consumed by the next focus loss in onWindowFocusChanged.
     */
    public static boolean backPressed;

    /**
     * Subclasses add subscriptions here to tie them to a lifecycle. This one is cleared in
     * onDestroy, pauseDisposables in onPause and startDisposables in onStop. clear() disposes the
     * contents but leaves each container usable for the next cycle.
     */
    public final CompositeDisposable destroyDisposables = new CompositeDisposable();
    public final CompositeDisposable pauseDisposables = new CompositeDisposable();

    public final CompositeDisposable startDisposables = new CompositeDisposable();

    /**
     * Reacts to the store-not-found action: it forgets the saved store by writing id 0, then
     * restarts the app from the splash screen.
     */
    public final BroadcastReceiver storeNotFoundReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(final Context context, Intent intent) {
            calsaToManager.subscribeIdentity();
            // Creates the shared preferences instance on first use, the same lazy pattern
            // startBackgroundServices follows.
            if (AppPreferences.instance == null) {
                AppPreferences.instance = new AppPreferences(context);
            }
            AppPreferences prefs = AppPreferences.instance;
            prefs.setStoreId(0L);
            SplashActivity.restartApp(context);
        }
    };

    /**
     * Restarts the app when the token-expired action arrives.
     */
    public final BroadcastReceiver tokenExpiredReceiver = new TokenExpiredReceiver();

    public CalsaToManager calsaToManager;

    /**
     * Builds a dialog that cannot be cancelled, so its update button is the only way to leave it.
     */
    public final BroadcastReceiver updateAppReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The dialog is built on this activity rather than on the receiver's context, because
            // AlertDialog needs an activity window.
            Context context1 = BaseActivity.this;
            AlertDialog.Builder builder = new AlertDialog.Builder(context1);
            builder.setCancelable(false);
            builder.setTitle(R.string.update_dialog_title);
            builder.setMessage(R.string.update_dialog_message);
            builder.setPositiveButton(R.string.update_dialog_button, new DialogClickListener(BaseActivity.this, 2));
            builder.show();
        }
    };

    /**
     * Returns the text with one span over its whole length, drawn in the font named by
     * R.string.font_medium and loaded from assets; setupTypeface runs first as a subclass hook.
     * Callers pass only non-empty text, because the platform rejects a zero-length exclusive span.
     */
    public final SpannableString applyFont(String text) {
        SpannableString spanTitle = new SpannableString(text);

        AssetManager assets = getAssets();
        setupTypeface();

        Typeface typeface = TypefaceUtils.load(assets, getString(R.string.font_medium));
        spanTitle.setSpan(new CalligraphyTypefaceSpan(typeface), 0, text.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanTitle;
    }

    /**
     * Empty hook that subclasses may override to prepare fonts before applyFont loads the medium
     * typeface.
     */
    public void setupTypeface() {
    }

    /**
     * Starts the four update services as foreground services and records in preferences that they
     * were started. onStart calls it once per needsInitialSync cycle.
     */
    public void startBackgroundServices() {
        Intent intent;

        intent = new Intent(this, StoresUpdateService.class);
        ContextCompat.startForegroundService(this, intent);
        intent = new Intent(this, ConfigUpdateService.class);
        // Only the config service receives sendBroadcast=false.
        intent.putExtra("sendBroadcast", false);
        ContextCompat.startForegroundService(this, intent);
        intent = new Intent(this, RefreshTokenService.class);
        ContextCompat.startForegroundService(this, intent);
        intent = new Intent(this, StoreProductFinderService.class);
        ContextCompat.startForegroundService(this, intent);

        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences(this);
        }
        AppPreferences prefs = AppPreferences.instance;
        prefs.setServicesStarted(true);
    }

    /**
     * Opens the maintenance screen when toShow is true; false does nothing and never closes a
     * screen that is already open.
     */
    public void showMaintenanceScreen(boolean toShow) {
        if (toShow) {
            Intent intent = new Intent(this, MaintenanceActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Installs ViewPump with a Calligraphy interceptor before the activity context is
        // attached, so views inflated later get the light default font unless they name another.
        // ViewPump.init is global and runs again on every attach.
        ViewPump.Builder builder = ViewPump.builder();
        CalligraphyConfig calligraphyConfig = new CalligraphyConfig.Builder().setDefaultFontPath("fonts/LibreFranklin-Light.ttf").build();
        builder.addInterceptor(new CalligraphyInterceptor(calligraphyConfig));

        ViewPump.init(builder.build());
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onBackPressed() {
        // Marks this as a back navigation so the focus loss that follows does not count as leaving
        // the app.
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Dismisses the shared dialog before teardown so it does not outlive this window;
        // destroyDisposables is cleared after the platform teardown.
        DialogManager.getInstance().dismiss();

        super.onDestroy();

        destroyDisposables.clear();
    }

    @Override
    public final boolean onNavigateUp() {
        // Up navigation behaves exactly like back, which includes setting backPressed.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button goes through onNavigateUp, so it also acts as back.
        if (item.getItemId() == android.R.id.home) {
            onNavigateUp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        pauseDisposables.clear();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // Reads this activity's manifest entry; a non-zero label is passed through
            // setTitle(int), which applies the medium font.
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (activityInfo.labelRes != 0) {
                setTitle(activityInfo.labelRes);
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Log.e(BaseActivity.class.getSimpleName(), nameNotFoundException.getMessage());
        }
        // Reapplies the font to whatever title the action bar now shows, such as one a subclass
        // set in onCreate.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            CharSequence title = supportActionBar.getTitle();
            if (title != null && InputChecker.isNotEmpty(title.toString())) {
                supportActionBar.setTitle(applyFont(title.toString()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final String[] arguments = {};
        // The screen name comes from the class name with no arguments; a null name skips
        // reporting.
        final String screenName = AnalyticsHelper.getScreenString(this, getClass().getSimpleName(), arguments);
        if (screenName != null) {
            AnalyticsHelper.getAnalytics(this).setCurrentScreen(this, screenName, null);
        }
    }

    @Override
    public void onStart() {
        // Services start before super.onStart. The flag is cleared first, so activities that start
        // later in the same cycle skip the services.
        if (needsInitialSync) {
            needsInitialSync = false;
            startBackgroundServices();
        }

        super.onStart();

        // All three receivers are unregistered in onStop, so they only react while the activity is
        // started.
        LocalBroadcastManager.getInstance(this).registerReceiver(storeNotFoundReceiver, new IntentFilter("broadcastStoreNotFound"));
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenExpiredReceiver, new IntentFilter("broadcastTokenExpired"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateAppReceiver, new IntentFilter("broadcastUpdateApp"));

        // The event bus subscription is observed on the main thread and disposed with
        // startDisposables in onStop.
        Disposable observer = AppEventBus.observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EventConsumer(0, this), new EventConsumer(1, this));
        startDisposables.add(observer);
    }

    @Override
    public final void onStop() {
        super.onStop();

        // A focus loss without a preceding back press leaves windowFocused false here, so
        // needsInitialSync becomes true. After a back press, onWindowFocusChanged stored true
        // instead, so no resync is requested.
        if (!windowFocused) {
            needsInitialSync = true;
        }

        startDisposables.clear();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(storeNotFoundReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenExpiredReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateAppReceiver);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Writes the shared static flag, so the activity that last reported focus decides what
        // onStop sees.
        windowFocused = hasFocus;
        if (backPressed && !hasFocus) {
            backPressed = false;
            // A focus loss right after going back still counts as focused
            windowFocused = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final void setContentView(int layoutResId) {
        // Binds ButterKnife fields against the decor view right after inflation; subclasses must
        // set their layout through this overload for their bindings to exist.
        super.setContentView(layoutResId);
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @Override
    public final void setTitle(CharSequence title) {
        // Only the action bar title changes, and only when an action bar exists. A null or empty
        // title is set as given; any other title gets the medium font through applyFont.
        CharSequence spannedTitle = title;
        if ((title != null) && (InputChecker.isNotEmpty(title.toString()))) {
            spannedTitle = applyFont(title.toString());
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(spannedTitle);
        }
    }

    @Override
    public final void setTitle(int titleId) {
        // Resolves the string and delegates, so resource titles get the font too.
        setTitle(getString(titleId));
    }
}
