/*
 * Keeps the analytics state in one lazily created shared instance whose public fields the static
 * methods read and write. getApplication throws until isStarted is true, and every Prefs call goes
 * through it, so the manager must be started before any other method runs. registerPushToken and
 * contact changes lead to scheduleContactUpdate, which posts batched sync work to the main
 * handler. trackPushReception buffers reception records and sends them at most once every 10
 * seconds. sendAllFilesToServer replays stored request files on a worker thread, guarded by the
 * isSending flag.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;

import com.calsato.evretec2.model.push.PushReceptionsPushModel;
import com.calsato.evretec2.model.response.DIResponse;

import api.ApiClient;
import com.google.gson.Gson;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.TimeZone;
import retrofit2.Call;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.AnalyticsLogger;
import tasks.DelayedTask;

public final  class AnalyticsManager {
	public String applicationId = null;
	/**
	 * The no-argument Handler binds to the looper of the thread that first loads this class, so
	 * tasks posted by scheduleContactUpdate run on that thread.
	 */
	public static final Handler mainHandler = new Handler();
	public static AnalyticsManager instance = null;
	public boolean isInitialized;
	public boolean isStarted;
	/**
	 * Start of the current 10-second batching window for contact updates; the constructor leaves
	 * it null, so it must be set before scheduleContactUpdate runs.
	 */
	public LocalDateTime firstUpdateCallDate;
	/**
	 * Time the last contact sync was enqueued, written by ContactSyncTask; used to keep syncs at
	 * least 60 seconds apart.
	 */
	public LocalDateTime lastSynchronizeDate;
	public int failedAttempts;
	public String serverUrl;
	public boolean isTokenPending;
	public PushReceptionsPushModel pushReceptions;
	public Contact contact;
	/**
	 * Time of the last push-reception send; it must be non-null before trackPushReception runs.
	 */
	public LocalDateTime pushReceptionsLastSendDate;
	public Application application;
	/**
	 * While set, a further sendAllFilesToServer call logs and returns instead of starting another
	 * batch.
	 */
	public boolean isSending = false;

	public AnalyticsManager() {
		this.serverUrl = "https://ofsys.com/";
		this.isSending = false;
		this.isTokenPending = false;
		this.isInitialized = false;
		this.isStarted = false;
		this.failedAttempts = 0;
	}

	public static Application getApplication() {
		if (!AnalyticsManager.getInstance().isStarted) {
			throw new RuntimeException("The getApplication method must be called after startWithApplicationId");
		}

		return AnalyticsManager.getInstance().application;
	}

	/**
	 * The result is serverUrl followed by the web-service path, so serverUrl must end with a
	 * slash.
	 */
	public static String getBaseUrl() {
		return AnalyticsManager.getInstance().serverUrl + "webservices/ofc4/";
	}

	public static AnalyticsManager getInstance() {
		if (instance == null) {
			instance = new AnalyticsManager();
		}

		return instance;
	}

	public static void registerPushToken() {
		if (!AnalyticsManager.getInstance().isStarted) {
			throw new RuntimeException("The registerForRemoteNotification method must be called after startWithApplicationId");
		}

		// Cleared first so that only the empty-token branch below leaves it set, marking the token
		// as still to be sent.
		AnalyticsManager.getInstance().isTokenPending = false;
		String firebaseToken = Prefs.getPref("vCKwYHeI4MFTaRk");
		if (firebaseToken != null && !firebaseToken.equals("")) {
			Prefs.setPref("vCKwYHeI4MFTaRk", firebaseToken);
			// equalsIgnoreCase returns false for a null argument, so a contact with no token yet
			// counts as changed; contact must be non-null here.
			boolean isTokenChanged = !firebaseToken.equalsIgnoreCase(AnalyticsManager.getInstance().contact.pushToken);
			AnalyticsManager.getInstance().contact.pushToken = firebaseToken;
			Prefs.setPref("vCKwYHeI4MFTaRk", firebaseToken);

			// Schedules an update only when the token differs from the contact's previous one
			if (isTokenChanged) {
				scheduleContactUpdate();
			}
		} else {
			AnalyticsManager.getInstance().isTokenPending = true;
			AnalyticsLogger.error("Firebase token is null or empty, it will be send when we received it");
		}
	}

	public static void trackPushReception(String pushId) {
		SimpleDateFormat fmt = new SimpleDateFormat();
		if (pushId != null && !pushId.equals("")) {
			// Computed before the new record is added; it is true when the last send was less than
			// 10 seconds ago, e.g. a send 4 seconds ago means this call only buffers.
			boolean isRecentlySent = AnalyticsManager.getInstance().pushReceptionsLastSendDate.plusSeconds(10L).isAfter(LocalDateTime.now());
			HashMap<String, String> data = new HashMap<>();
			data.put("PushId", pushId);
			Date now = new Date();

			@SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss'z'", Locale.getDefault());
			df.setTimeZone(TimeZone.getTimeZone("z"));
			data.put("dtReception", df.format(now));
			// Drops the oldest record when the buffer holds 100, so adding the new one keeps the
			// count at 100.
			if (AnalyticsManager.getInstance().pushReceptions.getData().size() == 100) {
				AnalyticsManager.getInstance().pushReceptions.removeDataAtIndex(0);
			}

			AnalyticsManager.getInstance().pushReceptions.addToDataList(data);
			// Without a contact Guid nothing is sent; the buffer is saved as JSON under
			// pushReceptionsData, which Prefs.getPushReceptionsData parses.
			if (AnalyticsManager.getInstance().pushReceptions.getGuid().isEmpty()) {
				ArrayList<HashMap<String, String>> temp = AnalyticsManager.getInstance().pushReceptions.getData();
				Prefs.setPref("pushReceptionsData", new Gson().toJson(temp));
			} else {
				// Inside the 10-second window the new record stays only in memory until a later
				// send.
				if (!isRecentlySent) {
					Call<DIResponse> call = ApiClient.getInstance().trackPushReceptions(AnalyticsManager.getInstance().pushReceptions);
					call.enqueue(new PushReceptionsCallback());

					// Right after enqueuing, the buffer is emptied and the empty list and the new
					// send time are saved.
					AnalyticsManager.getInstance().pushReceptions.clearData();
					ArrayList<HashMap<String, String>> temp = AnalyticsManager.getInstance().pushReceptions.getData();
					Prefs.setPref("pushReceptionsData", new Gson().toJson(temp));
					AnalyticsManager.getInstance().pushReceptionsLastSendDate = LocalDateTime.now();
					Prefs.setPref("pushReceptionsLastSendDate", AnalyticsManager.getInstance().pushReceptionsLastSendDate.toString());
				}
			}
		}
	}

	/**
	 * Locks AnalyticsManager.class, the same monitor as the synchronized blocks around its
	 * callers.
	 */
	public synchronized static void setSending(boolean sending) {
		AnalyticsManager.getInstance().isSending = sending;
	}

	public static void sendAllFilesToServer() {
		if (AnalyticsManager.getInstance().isSending) {
			AnalyticsLogger.error("Retry sendAllFilesToServer : Thread is already alive");
		} else {
			synchronized (AnalyticsManager.class) {
				AnalyticsManager.getInstance().setSending(true);
			}
			Application context = getApplication();

			AnalyticsLogger.error("sendAllFilesToServer called");
			File file = FileUtils.getStorageDirectory(context);
			File[] files = null;
			// Sorted oldest first by modification time, so stored requests are replayed in the
			// order they were written.
			if (file != null && file.isDirectory() && file.listFiles() != null && file.listFiles().length > 0) {
				files = file.listFiles();
				Arrays.sort(files, new FileModifiedComparator());
			}

			// On submit the flag stays set and FileSender.run clears it when the batch ends; with
			// no directory or no files it is cleared at once.
			if (files != null && files.length >= 0) {
				ExecutorService executor = Executors.newFixedThreadPool(1);
				executor.submit(new FileUtils.FileSender(files));
			} else {
				AnalyticsManager.getInstance().setSending(false);
			}
		}
	}

	public static void scheduleContactUpdate() {
		// True while less than 10 seconds have passed since the window opened; when false, a new
		// window opens now.
		boolean boolPush = AnalyticsManager.getInstance().firstUpdateCallDate.plusSeconds(10L).isAfter(LocalDateTime.now());
		if (!boolPush) {
			AnalyticsManager.getInstance().firstUpdateCallDate = LocalDateTime.now();
			Prefs.setPref("firstUpdateCallDate", AnalyticsManager.getInstance().firstUpdateCallDate.toString());
		}

		boolean boolSynch = AnalyticsManager.getInstance().lastSynchronizeDate.plusSeconds(60L).isAfter(LocalDateTime.now());
		// Outside both windows the sync runs after 10 seconds, so updates made in the meantime go
		// out together; within the 10-second window nothing new is posted.
		if (!boolPush && !boolSynch) {
			mainHandler.postDelayed(new ContactSyncTask(0), 10000);
		} else if (!boolPush) {
			// Within 60 seconds of the last sync, the post waits out the rest, e.g. a sync 45
			// seconds ago gives about 15000 ms and a post at 15001 ms.
			long duration = LocalDateTime.now().until(AnalyticsManager.getInstance().lastSynchronizeDate.plusSeconds(60L), ChronoUnit.MILLIS);
			mainHandler.postDelayed(new DelayedTask(1), (int) duration + 1);
		}
	}
}
