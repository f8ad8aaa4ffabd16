package app.calsato

import app.functions.Function1
import vd.b_2
import xd.j_2

/**
 * A null value becomes an empty string so the subject always gets a value.
 */
class NullToEmptyStringForwarder(private val subject: b_2<String>) : Function1<String?, j_2> {

	override operator fun invoke(value: String?): j_2 {
		subject.c(value ?: "")
		return j_2.a
	}
}
