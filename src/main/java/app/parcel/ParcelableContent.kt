/*
 * Base parcelable whose constructor reads every field from a Parcel, which writeToParcel writes
 * back in the same order. Initializers and the init block run top to bottom, so their order is the
 * read order; moving one breaks round trips.
 */
package app.parcel

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Collections

abstract class ParcelableContent<P : ParcelableContent<P, E>, E> constructor(parcel: Parcel) : Parcelable {

	val uri: Uri? = parcel.readParcelable(Uri::class.java.classLoader)
	val labels: List<String>?

	init {
		val list = ArrayList<String>()
		parcel.readStringList(list)
		// An empty list read becomes null, and writing null labels reads back as empty, so null
		// round-trips to null.
		labels = if (list.isEmpty()) null else Collections.unmodifiableList(list)
	}

	val name: String? = parcel.readString()
	val summary: String? = parcel.readString()
	val text: String? = parcel.readString()
	val details: b_2 = b_2(b_2.b_3().apply {
		parcel.readParcelable<b_2>(b_2::class.java.classLoader)?.let { a = it.p }
	})

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeParcelable(uri, 0)
		out.writeStringList(labels)
		out.writeString(name)
		out.writeString(summary)
		out.writeString(text)
		out.writeParcelable(details, 0)
	}

}
