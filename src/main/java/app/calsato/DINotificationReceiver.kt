package app.calsato

import android.app.Activity
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import push.notification.PushNotificationReceiver

class DINotificationReceiver(@JvmField val calsaToService: CalsaToManager) :
	PushNotificationReceiver() {
	companion object {
		const val DEFAULT_CODE = 0

		@JvmStatic
		fun registerReceiver(activity: Activity, receiver: DINotificationReceiver) {
			// A failed registration is only logged, so the activity keeps running without this
			// receiver.
			try {
				// Not exported: the broadcast comes from the app's own messaging service (API 34+ requires
				// the flag).
				ContextCompat.registerReceiver(activity, receiver, IntentFilter("com.calsato.evretec.NotificationBroadcast"), ContextCompat.RECEIVER_NOT_EXPORTED)
			} catch (t: Throwable) {
				Log.e("DINotificationReceiver", t.message, t)
			}
		}
	}
}
