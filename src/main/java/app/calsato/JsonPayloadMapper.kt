package app.calsato

import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import io.reactivex.rxjava3.functions.Function

/**
 * Pairs the fixed value with each key; construct always throws with the value as the message.
 */
class JsonPayloadMapper(private val value: String) : Function<String, Pair<String, String>>,
	ObjectConstructor<Any> {

	override fun apply(key: String) = Pair(value, key)

	override fun construct(): Any {
		throw JsonIOException(value)
	}
}
