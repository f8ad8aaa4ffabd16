package webview

import app.ui.AnalyticsHelper
import android.os.Bundle
import com.google.android.gms.internal.measurement.n1_2

/**
 * Logs the analytics events received from the web page.
 *
 */
class AnalyticsConsumer<T> constructor(private val fragment: WebViewFragment) : fd.d_2 {

    override fun accept(it: Any?) {
        when (it as WebEvent?) {
            is AnalyticsEvent -> {
                val analytics = AnalyticsHelper.getAnalytics(fragment.requireContext())
                val bundle = Bundle()
                analytics.analytics.b(n1_2(analytics.analytics, null, null, bundle, false))

            }
        }
    }

}
