package app.calsato

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.util.Log
import androidx.appcompat.widget.j1_2
import com.allara.foodbasics.service.calsato.dto.CalsaToIdentity
import com.calsato.evretec2.model.push.ApplicationLaunchesPushModel
import com.calsato.evretec2.model.push.PushReceptionsPushModel
import com.google.firebase.messaging.FirebaseMessaging
import com.metro.foodbasics.R
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Constructing this starts the SDK once per process; a second instance throws because the started
 * flag is already set.
 */
class CalsaToManager(
	private val application: Application?,
	private val context: Context,
	private val prefs: x1.c_2,
	private val calsaToApi: g3.b_2
) {

	private val started = AtomicBoolean(false)
	private val counter = AtomicInteger(0)
	private val identities = vd.b_2<CalsaToIdentity>()

	/** Combines the Firebase installation id with the messaging token and handles the result on the main thread. */
	fun subscribeIdentity(): id.d_2<*> {
		// Each source forwards one asynchronous task result into a subject so both can be
		// combined.
		val installationIds = vd.b_2<String>()
		val firebaseApp = w9.e_2.b()
		firebaseApp.a()
		val installationIdTask = (firebaseApp.d.a(za.f_2::class.java) as za.e_2).id
		// A null installation id is forwarded as an empty string.
		val installationIdForwarder = NullToEmptyStringForwarder(installationIds)
		installationIdTask.f(q0.d_2(12, installationIdForwarder))
		installationIdTask.d(ba.b_2(8, installationIds))
		val installationIdSource = ld.c_2(installationIds)

		val tokens = vd.b_2<String>()
		// Lock on the class so getInstance is not raced from several threads.
		val messaging = synchronized(FirebaseMessaging::class.java) {
			FirebaseMessaging.getInstance(w9.e_2.b())
		}
		val instanceId = messaging.b
		// Use the cached instance id when present; otherwise fetch the token on the messaging
		// executor.
		val tokenTask = if (instanceId != null) {
			instanceId.b()
		} else {
			val completionSource = m8.h_2<String>()
			messaging.h.execute(androidx.fragment.app.g(messaging, 4, completionSource))
			completionSource.a
		}
		val tokenForwarder = StringForwarder(tokens)
		tokenTask.f(b_2(tokenForwarder, 1))
		tokenTask.d(c_2(tokens, 1))
		val tokenSource = ld.c_2(tokens)

		// Combines the installation id with the token and moves the work to a background
		// scheduler.
		val combined = cd.k_2.d(installationIdSource, md.d_2(tokenSource, i_2(this)), a1.d_2.J).c(ud.a_2.b)
		val mainThread = bd.b_2.b()
		// Results are observed on the main thread; the returned observer can be disposed by the
		// caller.
		val observed = md.i_2(combined, mainThread)
		val observer = id.d_2(j_2(this), c0.a_2.f0)
		observed.a(observer)
		return observer
	}

	private fun isNetworkAvailable(): Boolean {
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
		return activeNetwork?.isConnected == true
	}

	/**
	 * Base URL and log flag must be set before the started flag, which is why each is guarded by
	 * the same check.
	 */
	init {
		if (d5.f_2.c().l) {
			throw RuntimeException("The setBaseUrl method must be called before startWithApplicationId")
		}
		d5.f_2.c().h = "https://app.calsato.com/"
		if (d5.f_2.c().l) {
			throw RuntimeException("The setLogEnabled method must be called before startWithApplicationId")
		}
		d5.f_2.c().k = false
		val applicationId = w1.a_2.d_4.value as String?
		if (p7.f_2.a(applicationId)) {
			throw RuntimeException("The applicationId of startWithApplicationId must be not null")
		}
		if (d5.f_2.c().l) {
			throw RuntimeException("The startWithApplicationId is already called")
		}
		// Marks the SDK as started, so later setup calls throw.
		d5.f_2.c().l = true
		d5.f_2.c().f = application
		d5.f_2.c().g = applicationId

		d5.f_2.c().e = PushReceptionsPushModel(
			applicationId,
			d5.k_2.c(),
			d5.k_2.a()
		)
		val contactGuid = d5.k_2.a()
		val storedValue = d5.k_2.b("vCKwYHeI4MFTaRk")
		// Previously stored launch timestamps are loaded; an empty list is used when none were
		// stored.
		val timeStamps = lb.i_2()
			.c(
				d5.k_2.b("pushLaunchData"), sb.a_2.get(d5.l_2().type)
			) as ArrayList<String>? ?: arrayListOf<String>()
		val now = Date()
		val dateFormat =
			SimpleDateFormat("yyyy.MM.dd HH:mm:ss'z'", Locale.getDefault())
		// Timestamps are formatted with a literal z suffix, for example 2024.01.05 09:30:00z.
		dateFormat.timeZone = TimeZone.getTimeZone("z")
		val startTime = dateFormat.format(now)
		timeStamps.add(startTime)

		val applicationLaunchdPushModel =
			ApplicationLaunchesPushModel(
				applicationId,
				contactGuid,
				storedValue,
				timeStamps
			)

		d5.k_2.d(
			"pushLaunchData",
			lb.i_2().h(applicationLaunchdPushModel.timeStamp)
		)

		// The launch is sent only when both the contact guid and the stored value are present.
		if (contactGuid.isNotEmpty() && storedValue.isNotEmpty()) f5.b_2.a()
			.e(applicationLaunchdPushModel)
			.o(d5.b_2())

		d5.f_2.g()
		val lastSychronizeDate = d5.k_2.b("lastSynchronizeDate")
		// With no stored sync date, one minute ago is used so the first sync is due at once.
		val lastDate = if (lastSychronizeDate.isEmpty()) LocalDateTime.now().minusMinutes(1) else LocalDateTime.parse(
			lastSychronizeDate
		)

		d5.f_2.c().b = lastDate
		val firstUpdateCallDate =
			d5.k_2.b("firstUpdateCallDate")
		val dateTime =
			if (firstUpdateCallDate.isEmpty()) LocalDateTime.now().minusSeconds(10) else LocalDateTime.parse(
				firstUpdateCallDate
			)

		d5.f_2.c().c = dateTime
		d5.f_2.c().a = d5.g()
		d5.f_2.c().e
			.setGuid(d5.k_2.a())
		val pushReceptionsLastSendDate = d5.k_2.b("pushReceptionsLastSendDate")

		d5.f_2.c().d =
			if (pushReceptionsLastSendDate.isEmpty()) LocalDateTime.now().minusSeconds(10)
			else LocalDateTime.parse(
				pushReceptionsLastSendDate
			)

		// Notification channels only exist from API 26 onward; the channel is created once and
		// kept if already there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val notificationManager = e0.a_2.d(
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
		val scheduler = ud.a_2.a
		// Every emitted identity is dropped while offline, under the threshold or unchanged;
		// survivors are sent, then saved.
		Objects.requireNonNull(scheduler, "scheduler is null")
		val scheduled = ld.j_2(identities, scheduler).d(scheduler)
		val connected = ld.d_2(scheduled, fd.f_2<CalsaToIdentity> {
			isNetworkAvailable()
		})
		val overThreshold = ld.d_2(connected, fd.f_2<CalsaToIdentity> {
			it.isOverTimeThreshold(prefs)
		})
		val changed = ld.d_2(overThreshold, fd.f_2<CalsaToIdentity> {
			it.hasChanged(prefs)
		})
		val source: cd.g<CalsaToIdentity> = ld.b_2(changed)
		source.e(id.e_2(fd.d_2<CalsaToIdentity> {
			it.send()
			it.save(prefs)
		}, ErrorLogger))
	}

	/**
	 * Stream errors are logged instead of crashing.
	 */
	object ErrorLogger : fd.d_2<Throwable> {
		override fun accept(t: Throwable) {
			Log.e(CalsaToManager::class.simpleName, t.message, t)
		}
	}

	/**
	 * Identities count as equal when isEqual says so.
	 */
	object IdentityComparator : fd.c_2<CalsaToIdentity, CalsaToIdentity> {
		override fun a(
			identity: CalsaToIdentity,
			t: CalsaToIdentity
		) = identity.isEqual(t)
	}

	companion object {
		/** Returns 0 without a push id, else the matching destination code (1 when none matches). */
		@JvmStatic
		fun resolveDestination(intent: Intent): Int {
			val pushId = intent.getStringExtra("PushId")
			// A blank or missing PushId gives 0; otherwise the push is recorded before the
			// destination is matched.
			return if (!pushId.isNullOrBlank()) {
				d5.f_2.e(pushId)
				// The Destination extra wins; the intent action is the fallback.
				val target = intent.getStringExtra("Destination") ?: intent.action
				u.g.d(3).find {
					j1_2.k(it) == target
				} ?: 1

			} else 0
		}

	}
}
