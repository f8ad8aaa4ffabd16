/*
 * CREATOR rebuilds each entry by handing the parcel straight to the h_2 constructor; newArray
 * returns null-filled arrays of the requested size.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

class ParcelableEntry(parcel: Parcel) : h_2<ParcelableEntry, Any>(parcel) {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ParcelableEntry> {
			override fun createFromParcel(parcel: Parcel) = ParcelableEntry(parcel)
			override fun newArray(size: Int) = arrayOfNulls<ParcelableEntry>(size)
		}
	}
}
