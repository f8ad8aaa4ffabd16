package webview

/**
 * Creates the JSON parser used to read the events posted by the web page.
 */
object GsonProvider : () -> lb.i_2 {
    override fun invoke(): lb.i_2 = lb.j_2().a()
}
