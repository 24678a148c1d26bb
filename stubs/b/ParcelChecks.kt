// Stand-in for the maker's b.ParcelChecks (outside code, not served by any registry): reads a
// Parcel value that must be there, and fails with the value's name when it is not.
package b

import android.os.Parcel

object ParcelChecks {

    fun readNonNullString(parcel: Parcel, name: String): String =
        parcel.readString() ?: throw IllegalStateException("$name: a non-null string was expected")
}
