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
import cd.d_2
import app.databinding.EvalScope
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kd.e_2
import od.a_2
import kotlin.reflect.KClass
import vd.b_2

/**
 * Fragment that loads the web page passed in its arguments.
 *
 */
class WebViewFragment : BaseFragment() {

    lateinit var binding: EvalScope
    val events = b_2<WebEvent>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EvalScope.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity?)!!.setSupportActionBar(binding.toolbar)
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
        val source = events.g(3)
        val scheduler = bd.b_2.b()
        val bufferSize = d_2.p
        je.i_2.a0(bufferSize, "bufferSize")
        val observed = e_2(source, scheduler, bufferSize)
        val observer = a_2(AnalyticsConsumer<WebEvent>(this))
        observed.a(observer)
        disposables.c(observer)

        binding.web.addJavascriptInterface(JsBridge(TrackEventHandler(this), AnalyticsEvent::class), "_mobileAppTrackEvent")
        binding.web.loadUrl(requireArguments().getString("webUrl")!!)
    }

    class JsBridge<T : WebEvent>(private val callback: (T) -> Unit, private val eventClass: KClass<T>) {

        private val gson: lb.i_2 by lazy(GsonProvider)

        @JavascriptInterface
        fun postMessage(value: String) {
            runCatching {
                callback(gson.b(eventClass.java, value)!!)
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
            runCatching {
                context.assets.open("js${File.separator}webview.js", AssetManager.ACCESS_BUFFER).use {
                    BufferedReader(InputStreamReader(it)).readText()
                }
            }.mapCatching {
                val data = it.toByteArray()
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
                fragment.binding.web.loadUrl(it)
            }
        }

    }

}
