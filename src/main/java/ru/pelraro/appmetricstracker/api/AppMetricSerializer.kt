/*
 * Subclasses supply a storage key and both conversions, and can use the protected Json instance
 * for them.
 */
package ru.pelraro.appmetricstracker.api

import kotlinx.serialization.json.Json

/**
 * Turns one kind of metric into JSON and back; [key] names that kind where its JSON is stored.
 */
abstract class AppMetricSerializer<T : AppMetric> {

    abstract val key: String

    abstract fun deserialize(json: String): T

    abstract fun serialize(metric: T): String

    /**
     * The default Json configuration, shared by every serializer.
     */
    protected val serializer: Json = Json
}
