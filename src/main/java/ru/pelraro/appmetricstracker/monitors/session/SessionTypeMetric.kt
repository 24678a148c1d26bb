/*
 * A serializable metric that carries the session type, with a nested serializer that pairs the key
 * "session" with JSON encode and decode calls.
 */
package ru.pelraro.appmetricstracker.monitors.session

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer

@Serializable
@SerialName("session")
data class SessionTypeMetric(
    @SerialName("code")
    val sessionType: SessionType
) : AppMetric {
    object Serializer : AppMetricSerializer<SessionTypeMetric>() {
        override val key: String = "session"

        override fun deserialize(json: String): SessionTypeMetric =
            serializer.decodeFromString(json)

        override fun serialize(metric: SessionTypeMetric): String =
            serializer.encodeToString(metric)
    }
}
