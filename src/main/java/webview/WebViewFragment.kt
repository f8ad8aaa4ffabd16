/*
 * Shows the page named by the `webUrl` argument and turns the page's JSON messages into analytics
 * events. The page calls `_mobileAppTrackEvent.postMessage`, and `JsBridge` parses each message
 * into an `AnalyticsEvent`. `TrackEventHandler` pushes that event into `events`, and
 * `AnalyticsConsumer` receives it on the main thread. `PageLoadClient` calls `loadInjectedScript`
 * as each page starts and finishes loading. That call reads `js/webview.js` from assets and runs
 * it in the page.
 */
package webview

import android.annotation.SuppressLint
import android.content.res.AssetManager
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity
import app.databinding.FragmentWebviewBinding
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kotlin.reflect.KClass

/**
 * Fragment that loads the web page passed in its arguments.
 *
 */
class WebViewFragment : BaseFragment() {

    /**
     * This is set in `onCreateView`, and `loadInjectedScript` reads it, so that method must not
     * run earlier.
     */
    lateinit var binding: FragmentWebviewBinding
    /**
     * A PublishSubject only passes on events sent after a subscriber attaches. Here that
     * subscription happens before the page is loaded.
     */
    val events = PublishSubject.create<WebEvent>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity?)!!.setSupportActionBar(binding.toolbar)
            // The logo shows only when no `webTitle` argument is given. The title is set to that
            // argument either way, so it becomes null when the argument is missing.
            binding.logo.visibility = if (requireArguments().getString("webTitle") == null) View.VISIBLE else View.GONE
            requireActivity().title = requireArguments().getString("webTitle")
        }

        binding.toolbar.subtitle = null
        binding.web.webChromeClient = WebChromeClient()
        binding.web.settings.run {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            databaseEnabled = true
        }

        binding.web.webViewClient = PageLoadClient(this)

        // Events are delivered to the analytics consumer on the main thread
        val source = events.retry(3)
        val scheduler = AndroidSchedulers.mainThread()
        val observed = source.observeOn(scheduler)
        // Before this subscription, `retry(3)` resubscribes up to three times after an error. The
        // subscription is then added to `disposables` with the fragment's other subscriptions.
        val observer = observed.subscribe(AnalyticsConsumer<WebEvent>(this))
        disposables.add(observer)

        // The interface is added before `loadUrl` so the first loaded page can already reach it.
        binding.web.addJavascriptInterface(JsBridge(TrackEventHandler(this), AnalyticsEvent::class), "_mobileAppTrackEvent")
        // The `!!` throws if the `webUrl` argument is missing.
        binding.web.loadUrl(requireArguments().getString("webUrl")!!)
    }

    class JsBridge<T : WebEvent>(private val callback: (T) -> Unit, private val eventClass: KClass<T>) {

        /**
         * Gson is created by `GsonProvider` on first use.
         */
        private val gson: Gson by lazy(GsonProvider)

        /**
         * The web view calls JavascriptInterface methods on a background thread, not the main
         * thread.
         */
        @JavascriptInterface
        fun postMessage(value: String) {
            // Malformed JSON, or a message that parses to null such as `null`, throws inside
            // `runCatching`. Such a message is dropped without reaching the callback.
            runCatching {
                callback(gson.fromJson(value, eventClass.java)!!)
            }
        }

    }

    companion object {

        /**
         * Injects the bundled tracking script into the page shown by the fragment's web view.
         *
         * @param fragment The fragment whose web view receives the script.
         */
        fun loadInjectedScript(fragment: WebViewFragment) {
            val context = fragment.requireContext()
            // A failure to read the asset or build the script is caught, and then nothing is
            // loaded.
            runCatching {
                context.assets.open("js${File.separator}webview.js", AssetManager.ACCESS_BUFFER).use {
                    BufferedReader(InputStreamReader(it)).readText()
                }
            }.mapCatching {
                val data = it.toByteArray()
                // NO_WRAP yields a single line with no line breaks, so it fits inside the
                // single-quoted string that `window.atob` decodes in the page.
                val encoded = Base64.encodeToString(data, Base64.NO_WRAP)
                return@mapCatching ("\n"
                        + "    javascript:(function() {\n"
                        + "    var parent = document.getElementsByTagName('head').item(0);\n"
                        + "    var script = document.createElement('script');\n"
                        + "    script.type = 'text/javascript';\n"
                        + "    script.innerHTML = window.atob('" + encoded + "');\n"
                        + "    parent.appendChild(script)\n"
                        + "})()");
            }.onSuccess {
                // Loading a `javascript:` URL runs the snippet in the current page, which appends
                // a script element holding the asset's text to the head.
                fragment.binding.web.loadUrl(it)
            }
        }

    }

}
