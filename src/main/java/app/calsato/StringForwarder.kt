/*
 * Callback that pushes each non-null string unchanged into the wrapped subject.
 */
package app.calsato

import io.reactivex.rxjava3.subjects.Subject

class StringForwarder(private val subject: Subject<String>) : (String) -> Unit {

	override operator fun invoke(string: String) {
		subject.onNext(string)
	}
}
