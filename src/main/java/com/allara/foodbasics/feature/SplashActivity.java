package com.allara.foodbasics.feature;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.NotificationTypes;

import app.App;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.BaseActivity;
import base.SectionRunnable;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.service.update.ConfigUpdateService;
import app.calsato.DINotificationReceiver;
import app.calsato.CalsaToManager;
import splash.InjectableSplashActivity;

/**
 * Entry screen that picks the first section to open: after a config update, from a
 * "notificationSection" extra, from a destination resolved by CalsaToManager, or the default
 * section after a delay.
 */
public class SplashActivity extends InjectableSplashActivity
{
	/**
	 * Section opened when no other section is requested
	 */
	private static final int DEFAULT_SECTION = 0;
	public DINotificationReceiver calsaToNotifier;
	public final ConfigUpdateReceiver configReceiver = new ConfigUpdateReceiver();

	/**
	 * Starts this activity through a PendingIntent carrying "notificationSection"; FLAG_UPDATE_CURRENT
	 * puts each call's section in it. FLAG_IMMUTABLE is set on Android 12 (S) and later, where a
	 * mutability flag is required. Throws CanceledException if the intent can no longer be sent.
	 */
	public static void launchSection(@NonNull Context context, int launchSection) throws PendingIntent.CanceledException
	{
		Intent intent = new Intent(context, SplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("notificationSection", launchSection);
		PendingIntent.getActivity(context, 0, intent,
				(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT).send();
	}

	/**
	 * Forces app restart
	 *
	 * @param context current context
	 */
	public static void restartApp(@NonNull Context context)
	{
		Intent i = new Intent(context, SplashActivity.class);
		// CLEAR_TASK together with NEW_TASK drops the existing activities so the splash becomes
		// the task root. "update_config" is false, so onCreate does not start the config service.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		i.putExtra("update_config", false);
		context.startActivity(i);
		// Ends the process right after the launch is queued, so the relaunch starts with fresh
		// static state.
		Runtime.getRuntime().exit(0);
	}


	@Override
	public final void markSplashShown()
	{
		BaseActivity.needsInitialSync = true;
	}

	@Override
	public final void onDataReady(boolean finishedEarly)
	{
		// Splash does not react to data sync
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getIntent().hasExtra("toast"))
		{
			Toast.makeText(this, getIntent().getStringExtra("toast"), Toast.LENGTH_SHORT).show();
		}

		UserProfile userProfile = App.getUserProfile();
		// A missing or incomplete profile opens login, but onCreate keeps going and still posts a
		// section below.
		if (userProfile == null || !userProfile.isProfileComplete())
		{
			App.navigateToLogin(this);
		}

		// if new config is updated
		if (getIntent().getBooleanExtra("update_config", false))
		{
			// The service is asked to broadcast when it finishes; navigation waits for
			// ConfigUpdateReceiver instead of happening here.
			Intent intent = new Intent(this, ConfigUpdateService.class);
			intent.putExtra("sendBroadcast", true);
			ContextCompat.startForegroundService(this, intent);
			//register config updated local broadcast
			LocalBroadcastManager.getInstance(this).registerReceiver(configReceiver, new IntentFilter("broadcastConfigUpdated"));
		}
		// if launched with a notification section
		else if (getIntent().hasExtra("notificationSection"))
		{
			navigateToSection(getIntent().getIntExtra("notificationSection", DEFAULT_SECTION), false);
		}
		else
		{
			int sectiontoLaunch = CalsaToManager.resolveDestination(getIntent());
			// 0 means no destination was resolved from the intent.
			if (sectiontoLaunch != 0)
			{
				navigateToSection(NotificationTypes.mapLaunchSection(sectiontoLaunch), false);
			}
			else
			{
				DINotificationReceiver.registerReceiver(this, calsaToNotifier);
				navigateToSection(DEFAULT_SECTION, true);
			}
		}

	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		//unregister config updated local broadcast
		LocalBroadcastManager.getInstance(this).unregisterReceiver(configReceiver);
		// unregisterReceiver throws if this receiver was never registered, as on the config-update
		// and section paths, so errors are logged instead of crashing teardown.
		try
		{
			unregisterReceiver(calsaToNotifier);
		}
		catch (Throwable e)
		{
			Log.e("DINotificationReceiver", e.getMessage(), e);
		}
	}

	@Override
	public final void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Only a resolved destination triggers navigation here; a "notificationSection" extra on a
		// new intent is not read.
		int sectiontoLaunch = CalsaToManager.resolveDestination(intent);
		if (sectiontoLaunch != 0)
		{
			navigateToSection(NotificationTypes.mapLaunchSection(sectiontoLaunch), false);
		}
	}

	public final void navigateToSection(int section, boolean initialLaunch)
	{
		Handler handler = new Handler();
		// The 800 ms delay on the default launch keeps the splash visible. With a delay of 0 the
		// runnable still runs after the current message, on this thread's looper.
		handler.postDelayed(new SectionRunnable(this, section), initialLaunch ? 800L : 0L);
	}

	/**
	 * Receives the config updated broadcast
	 */
	private final class ConfigUpdateReceiver extends BroadcastReceiver
	{
		/**
		 * The config has been refreshed, so the default section opens with no splash delay.
		 */
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			navigateToSection(DEFAULT_SECTION, false);
		}
	}
}
