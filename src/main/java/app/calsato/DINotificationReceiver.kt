package app.calsato

import android.app.Activity
import android.content.IntentFilter
import android.util.Log

class DINotificationReceiver(val calsaToService: CalsaToManager) :
	e5.a_2() {
	companion object {
		const val DEFAULT_CODE = 0

		@JvmStatic
		fun registerReceiver(activity: Activity, receiver: DINotificationReceiver) {
			// A failed registration is only logged, so the activity keeps running without this
			// receiver.
			try {
				activity.registerReceiver(receiver, IntentFilter("com.calsato.evretec.NotificationBroadcast"))
			} catch (t: Throwable) {
				Log.e("DINotificationReceiver", t.message, t)
			}
		}
	}
}
