package webview

/**
 * An event posted by the web page as JSON, such as `{"name": "...", "params": {"key": "value"}}`.
 */
abstract class WebEvent {
    var name: String? = null
    /**
     * Both stay null until something assigns them.
     */
    var params: Map<String, String>? = null
}
