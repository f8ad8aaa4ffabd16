/*
 * Declares a listener with isEnabled and onSessionDetails, which takes SessionDetails holding a
 * session id, plus a SessionFeature enum.
 */
package app.session

interface SessionListener {
	enum class SessionFeature {
		CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI
	}

	fun isEnabled(): Boolean
	fun onSessionDetails(details: SessionDetails)

	data class SessionDetails(val sessionId: String)
}
