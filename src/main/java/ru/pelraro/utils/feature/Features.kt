/*
 * Registry of optional features held in one eagerly created instance and keyed by class. register
 * replaces an earlier feature of the same type; getFeature casts the stored object or returns
 * null. Both methods lock the instance.
 */
package ru.pelraro.utils.feature

/**
 * The optional features installed in the app, by the interface they implement; a feature that is
 * not installed is null.
 */
class Features private constructor() {
    private val features = HashMap<Class<*>, Any>()

    @Synchronized
    fun <T : Any> register(type: Class<T>, feature: T) {
        features[type] = feature
    }

    @Synchronized
    fun <T : Any> getFeature(type: Class<T>): T? = features[type]?.let { type.cast(it) }

    companion object {
        private val instance = Features()

        @JvmStatic
        fun getInstance(): Features = instance
    }
}
