/*
 * One process-wide map from type to feature lives in the companion object. Registering a type
 * again replaces the feature stored before.
 */
package ru.pelraro.portal

/**
 * The optional features of the portal, each registered under its type by the part that provides
 * it; a screen asks for one and works without it when none is registered.
 */
class Features private constructor() {

    companion object {
        private val features = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

        fun <T : Any> register(type: Class<T>, feature: T) {
            features[type] = feature
        }

        /**
         * The cast holds as long as entries come only from register, which ties each key to a
         * value of its own type. A type with no entry gives null.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> get(type: Class<T>): T? = features[type] as T?
    }
}
