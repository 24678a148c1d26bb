/*
 * Abstract base for labels with an integer id and optional text, giving them value equality on
 * both fields and an ordering by descending id.
 */
package ru.pelraro.data.entities

import android.os.Parcelable

import java.io.Serializable

abstract class ColoredLabels : Serializable, Parcelable, Comparable<ColoredLabels> {

    abstract var id: Int
    abstract var label: String?

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColoredLabels) return false

        // Two labels match only when both their text and their id are equal.
        if (label != other.label) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    // Higher ids come first
    override fun compareTo(other: ColoredLabels): Int =
            ((other.id).compareTo(id))
}
