/*
 * Callback that emits each received string unchanged into the wrapped subject.
 */
package app.calsato

import io.reactivex.rxjava3.subjects.Subject

class StringRelay(private val subject: Subject<String>) : (String) -> Unit {

	override operator fun invoke(string: String) {
		subject.onNext(string)
	}
}
