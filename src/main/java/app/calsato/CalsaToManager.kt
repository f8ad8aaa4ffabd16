/*
 * Starts the analytics singleton, records this app launch and keeps a device identity in step with
 * a server. Construction does all the startup work: it checks and fills AnalyticsManager state,
 * appends a launch time to stored history, restores sync dates from prefs, creates the
 * notification channel and subscribes a filtering pipeline to the identities subject.
 * subscribeIdentity then gathers a Firebase installation id and messaging token and builds a
 * CalsaToIdentity. It pushes that identity into the subject, where it is sent and saved only if
 * the network is up, a time threshold has passed and it has changed. resolveDestination turns a
 * push intent into a destination code.
 */
package app.calsato

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.NotificationTypes
import androidx.core.content.ContextCompat
import api.ApiClient
import app.App
import app.analytics.AnalyticsManager
import app.analytics.ApplicationLaunchCallback
import app.analytics.Contact
import app.analytics.Prefs
import app.analytics.StringListToken
import app.network.NetworkApi
import com.allara.foodbasics.service.calsato.dto.CalsaToIdentity
import com.calsato.evretec2.model.push.ApplicationLaunchesPushModel
import com.calsato.evretec2.model.push.PushReceptionsPushModel
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.metro.foodbasics.R
import config.ApiConfig
import di.AppConstants
import drabezo.AppPreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class CalsaToManager(
	@JvmField val application: Application?,
	@JvmField val context: Context,
	@JvmField val prefs: AppPreferences,
	private val calsaToApi: NetworkApi
) {

	private val started = AtomicBoolean(false)
	@JvmField val counter = AtomicInteger(0)
	/**
	 * Holds the latest identity built by subscribeIdentity and replays it to new subscribers; the
	 * pipeline set up at the end of init consumes it.
	 */
	private val identities = BehaviorSubject.create<CalsaToIdentity>()

	/** Combines the Firebase installation id with the messaging token and handles the result on the main thread. */
	fun subscribeIdentity(): Disposable {
		// Bridges the installation-id Task callbacks into Rx; firstOrError takes the first value
		// delivered, or fails with the Task's exception.
		val installationIds = BehaviorSubject.create<String>()
		val firebaseApp = FirebaseApp.getInstance()
		val installationIdTask = FirebaseInstallations.getInstance(firebaseApp).id
		// A null id from Firebase is forwarded as an empty string, so the subject never receives
		// null.
		val installationIdForwarder = NullToEmptyStringForwarder(installationIds)
		installationIdTask.addOnSuccessListener { installationIdForwarder(it) }
		installationIdTask.addOnFailureListener { installationIds.onError(it) }
		val installationIdSource = installationIds.firstOrError()

		val tokens = BehaviorSubject.create<String>()
		val messaging = FirebaseMessaging.getInstance()
		// The cached token when there is one; otherwise it is fetched on the messaging executor.
		val tokenTask = messaging.token
		val tokenForwarder = StringForwarder(tokens)
		tokenTask.addOnSuccessListener { tokenForwarder(it) }
		tokenTask.addOnFailureListener { tokens.onError(it) }
		val tokenSource = tokens.firstOrError()

		// zip waits for both the id and the token; the language code is read from prefs when the
		// token arrives, and the contact guid and user profile once both are in.
		val combined = Single.zip(installationIdSource, tokenSource.map { token -> Pair(token, prefs.languageCode) },
			BiFunction<String, Pair<String, String>, CalsaToIdentity> { installationId, (token, language) ->
				CalsaToIdentity(installationId, token, Prefs.getContactGuid(), language, App.getUserProfile())
			}).subscribeOn(Schedulers.computation())
		val mainThread = AndroidSchedulers.mainThread()
		val observed = combined.observeOn(mainThread)
		// Errors go to the log, not to the identities subject, so a failed lookup leaves that
		// subject open; the returned disposable cancels a lookup still pending.
		return observed.subscribe(Consumer { identities.onNext(it) }, ErrorLogger)
	}

	private fun isNetworkAvailable(): Boolean {
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
		// No active network info counts as offline.
		return activeNetwork?.isConnected == true
	}

	init {
		// Once isStarted has been set, as it is further down, a second construction throws here.
		if (AnalyticsManager.getInstance().isStarted) {
			throw RuntimeException("The setBaseUrl method must be called before startWithApplicationId")
		}
		AnalyticsManager.getInstance().serverUrl = ApiConfig.serverUrl("analytics/", "https://app.calsato.com/")
		if (AnalyticsManager.getInstance().isStarted) {
			throw RuntimeException("The setLogEnabled method must be called before startWithApplicationId")
		}
		AnalyticsManager.getInstance().isInitialized = false
		// Read as a nullable String; null or empty aborts construction before isStarted is set.
		val applicationId = AppConstants.applicationId.value as String?
		if (TextUtils.isEmpty(applicationId)) {
			throw RuntimeException("The applicationId of startWithApplicationId must be not null")
		}
		if (AnalyticsManager.getInstance().isStarted) {
			throw RuntimeException("The startWithApplicationId is already called")
		}
		// Flagged as started only after every check has passed.
		AnalyticsManager.getInstance().isStarted = true
		AnalyticsManager.getInstance().application = application
		AnalyticsManager.getInstance().applicationId = applicationId

		AnalyticsManager.getInstance().pushReceptions = PushReceptionsPushModel(
			applicationId,
			Prefs.getPushReceptionsData(),
			Prefs.getContactGuid()
		)
		val contactGuid = Prefs.getContactGuid()
		val storedValue = Prefs.getPref("vCKwYHeI4MFTaRk")
		// Launch history is a JSON string list under pushLaunchData; a parse that yields null
		// starts a fresh list.
		val timeStamps = Gson()
			.fromJson(
				Prefs.getPref("pushLaunchData"), TypeToken.get(StringListToken().type)
			) as ArrayList<String>? ?: arrayListOf<String>()
		val now = Date()
		val dateFormat =
			SimpleDateFormat("yyyy.MM.dd HH:mm:ss'z'", Locale.getDefault())
		dateFormat.timeZone = TimeZone.getTimeZone("z")
		val startTime = dateFormat.format(now)
		// Appends this launch's formatted time, so the stored history gains one entry per
		// construction.
		timeStamps.add(startTime)

		val applicationLaunchdPushModel =
			ApplicationLaunchesPushModel(
				applicationId,
				contactGuid,
				storedValue,
				timeStamps
			)

		// Written back under the key read above before any network call, so the history is kept
		// whether or not the launch is sent.
		Prefs.setPref(
			"pushLaunchData",
			Gson().toJson(applicationLaunchdPushModel.timeStamp)
		)

		// The launch is posted only when both the contact guid and the stored value are non-empty.
		if (contactGuid.isNotEmpty() && storedValue.isNotEmpty()) ApiClient.getInstance()
			.trackApplicationLaunches(applicationLaunchdPushModel)
			.enqueue(ApplicationLaunchCallback())

		AnalyticsManager.sendAllFilesToServer()
		val lastSychronizeDate = Prefs.getPref("lastSynchronizeDate")
		// No stored date means one minute ago; a stored one must be ISO local date-time text, or
		// parse throws out of the constructor.
		val lastDate = if (lastSychronizeDate.isEmpty()) LocalDateTime.now().minusMinutes(1) else LocalDateTime.parse(
			lastSychronizeDate
		)

		AnalyticsManager.getInstance().lastSynchronizeDate = lastDate
		val firstUpdateCallDate =
			Prefs.getPref("firstUpdateCallDate")
		// Same rule as the sync date, defaulting to ten seconds ago.
		val dateTime =
			if (firstUpdateCallDate.isEmpty()) LocalDateTime.now().minusSeconds(10) else LocalDateTime.parse(
				firstUpdateCallDate
			)

		AnalyticsManager.getInstance().firstUpdateCallDate = dateTime
		AnalyticsManager.getInstance().contact = Contact()
		// Reapplies the contact guid to the push receptions model created above.
		AnalyticsManager.getInstance().pushReceptions
			.setGuid(Prefs.getContactGuid())
		val pushReceptionsLastSendDate = Prefs.getPref("pushReceptionsLastSendDate")

		AnalyticsManager.getInstance().pushReceptionsLastSendDate =
			if (pushReceptionsLastSendDate.isEmpty()) LocalDateTime.now().minusSeconds(10)
			else LocalDateTime.parse(
				pushReceptionsLastSendDate
			)

		// Notification channels exist only from API 26; the general channel is created once, with
		// high importance, vibration and lights.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val notificationManager = ContextCompat.getSystemService(
				context,
				NotificationManager::class.java
			)!!
			if (notificationManager.getNotificationChannel("general") == null) {
				val notificationChannel = NotificationChannel(
					"general",
					context.getString(R.string.notification_channel_service),
					NotificationManager.IMPORTANCE_HIGH
				)
				notificationChannel.enableVibration(true)
				notificationChannel.enableLights(true)
				notificationManager.createNotificationChannel(notificationChannel)
			}
		}

		// Sends each identity that is over the time threshold and has changed, while the network is up
		val scheduler = Schedulers.single()
		Objects.requireNonNull(scheduler, "scheduler is null")
		// Subscription and delivery both use the single-thread scheduler, so send and save for one
		// identity finish before the next is handled.
		val scheduled = identities.subscribeOn(scheduler).observeOn(scheduler)
		// Connectivity is checked as each identity arrives; one dropped while offline is not
		// retried until another identity is emitted.
		val connected = scheduled.filter(Predicate<CalsaToIdentity> {
			isNetworkAvailable()
		})
		val overThreshold = connected.filter(Predicate<CalsaToIdentity> {
			it.isOverTimeThreshold(prefs)
		})
		val changed = overThreshold.filter(Predicate<CalsaToIdentity> {
			it.hasChanged(prefs)
		})
		// Drops an identity that isEqual reports equal to the previous one that passed the
		// filters.
		val source: Observable<CalsaToIdentity> = changed.distinctUntilChanged(IdentityComparator)
		source.subscribe(Consumer<CalsaToIdentity> {
			// save runs only after send returns.
			it.send()
			it.save(prefs)
		}, ErrorLogger)
	}

	/**
	 * Logs each error with the class simple name as tag.
	 */
	object ErrorLogger : Consumer<Throwable> {
		override fun accept(t: Throwable) {
			Log.e(CalsaToManager::class.simpleName, t.message, t)
		}
	}

	/**
	 * Equality for distinctUntilChanged is decided by CalsaToIdentity.isEqual.
	 */
	object IdentityComparator : BiPredicate<CalsaToIdentity, CalsaToIdentity> {
		override fun test(
			identity: CalsaToIdentity,
			t: CalsaToIdentity
		) = identity.isEqual(t)
	}

	companion object {
		/** Returns 0 without a push id, else the matching destination code (1 when none matches). */
		@JvmStatic
		fun resolveDestination(intent: Intent): Int {
			val pushId = intent.getStringExtra("PushId")
			return if (!pushId.isNullOrBlank()) {
				// The push reception is tracked before the destination is looked up.
				AnalyticsManager.trackPushReception(pushId)
				// The Destination extra wins; the intent action is the fallback when it is absent.
				val target = intent.getStringExtra("Destination") ?: intent.action
				NotificationTypes.values().find {
					NotificationTypes.destinationName(it) == target
				} ?: 1

			} else 0
		}

	}
}
