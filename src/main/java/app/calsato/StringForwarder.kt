package app.calsato

import app.functions.Function1
import vd.b_2
import xd.j_2

/**
 * Emits each token string into the subject unchanged.
 */
class StringForwarder(private val subject: b_2<String>) : Function1<String, j_2> {

	override operator fun invoke(string: String): j_2 {
		subject.c(string)
		return j_2.a
	}
}
