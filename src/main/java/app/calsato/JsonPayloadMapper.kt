package app.calsato

import com.google.gson.JsonIOException
import fd.e_2
import nb.l_2

/**
 * Pairs the fixed value with each key; h always throws with the value as the message.
 */
class JsonPayloadMapper(private val value: String) : e_2<String, xd.e_2<String, String>>,
	l_2<Any> {

	override fun apply(key: String) = xd.e_2(value, key)

	override fun h(): Any {
		throw JsonIOException(value)
	}
}
