/*
 * Models one session length in milliseconds as a JSON-serializable metric and pairs it with a
 * serializer object that turns it to and from JSON text through the base class's serializer
 * instance.
 */
package ru.pelraro.appmetricstracker.monitors.sessionduration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer

@Serializable
@SerialName("session_duration")
data class SessionDurationMetric(
    @SerialName("duration_ms") val durationMs: Long
) : AppMetric {

    object Serializer : AppMetricSerializer<SessionDurationMetric>() {
        /**
         * Matches the class's serial name, so the lookup key and the encoded type name agree.
         */
        override val key: String
            get() = "session_duration"

        override fun deserialize(json: String): SessionDurationMetric {
            return serializer.decodeFromString<SessionDurationMetric>(json)
        }

        override fun serialize(metric: SessionDurationMetric): String {
            return serializer.encodeToString(metric)
        }
    }
}
