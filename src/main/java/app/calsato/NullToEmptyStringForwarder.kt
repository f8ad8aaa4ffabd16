/*
 * Callback that pushes each value into the subject, replacing null with an empty string.
 */
package app.calsato

import io.reactivex.rxjava3.subjects.Subject

class NullToEmptyStringForwarder(private val subject: Subject<String>) : (String?) -> Unit {

	override operator fun invoke(value: String?) {
		subject.onNext(value ?: "")
	}
}
