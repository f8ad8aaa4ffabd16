/*
 * Logs each `AnalyticsEvent` from the fragment's stream as an analytics event named after it, with
 * its parameters copied into a Bundle as strings.
 */
package webview

import app.ui.AnalyticsHelper
import android.os.Bundle
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs the analytics events received from the web page.
 *
 */
class AnalyticsConsumer<T : Any> constructor(private val fragment: WebViewFragment) : Consumer<T> {

    override fun accept(it: T) {
        // Any event that is not an `AnalyticsEvent` matches no branch and is ignored.
        when (val event = it as WebEvent?) {
            is AnalyticsEvent -> {
                val analytics = AnalyticsHelper.getAnalytics(fragment.requireContext())
                val bundle = Bundle()
                // A null params map leaves the bundle empty.
                event.params?.forEach { (key, value) -> bundle.putString(key, value) }
                analytics.logEvent(event.name, bundle)

            }
        }
    }

}
