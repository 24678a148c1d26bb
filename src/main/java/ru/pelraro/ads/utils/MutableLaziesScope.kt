/*
 * Registers every delegate the invoke operator creates, so clear resets them all at once; each
 * delegate caches its initializer's result, null included, until it is reset.
 */
package ru.pelraro.ads.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Lazy properties that can be computed again: each `by scope { ... }` property keeps its value
 * until [clear], after which the next read runs its initializer again (for views looked up in a
 * layout that was replaced). The initializer may give null, as a view lookup does for a view the
 * layout lacks; the property then reads null.
 */
class MutableLaziesScope {
    private val lazies = ArrayList<MutableLazy<*>>()

    operator fun <T> invoke(initializer: () -> T?): ReadOnlyProperty<Any?, T> =
        MutableLazy(initializer).also { lazies += it }

    fun clear() = lazies.forEach { it.reset() }

    private class MutableLazy<T>(private val initializer: () -> T?) : ReadOnlyProperty<Any?, T> {
        /**
         * A private UNSET marker, not null, means not yet computed, so a null result is cached and
         * the initializer is not run again on every read.
         */
        private var value: Any? = UNSET

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            if (value === UNSET) value = initializer()
            return value as T
        }

        fun reset() {
            value = UNSET
        }
    }

    private object UNSET
}
