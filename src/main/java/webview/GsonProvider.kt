package webview

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Creates the JSON parser used to read the events posted by the web page.
 */
object GsonProvider : () -> Gson {
    /**
     * Builds a new default Gson on each call; JsBridge keeps one lazily.
     */
    override fun invoke(): Gson = GsonBuilder().create()
}
