// Stand-in for the maker's com.vk.superapp.core.extensions Parcel helpers (outside code, not
// served by any registry): a boolean kept in a Parcel as an int, readable on every API level.
package com.vk.superapp.core.extensions

import android.os.Parcel

fun Parcel.readBooleanCompat(): Boolean = readInt() != 0

fun Parcel.writeBooleanCompat(value: Boolean) = writeInt(if (value) 1 else 0)
