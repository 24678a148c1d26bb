/*
 * Round-trips metrics through the JSON strings of their companion Serializer objects. It also
 * checks that JSON lacking a required field fails with the kotlinx SerializationException.
 */
package ru.pelraro.appmetricstracker.monitors

import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.pelraro.appmetricstracker.monitors.session.SessionType
import ru.pelraro.appmetricstracker.monitors.session.SessionTypeMetric
import ru.pelraro.appmetricstracker.monitors.sessionduration.SessionDurationMetric

class MetricSerializerTest {

    @Test
    fun metricsSurviveAJsonRoundTrip() {
        val duration = SessionDurationMetric(42_000)
        val json = SessionDurationMetric.Serializer.serialize(duration)
        // The duration is written under "duration_ms" as a bare number, and reading it back gives
        // an equal metric.
        assertEquals("{\"duration_ms\":42000}", json)
        assertEquals(duration, SessionDurationMetric.Serializer.deserialize(json))

        val type = SessionTypeMetric(SessionType.HOT)
        assertEquals(type, SessionTypeMetric.Serializer.deserialize(SessionTypeMetric.Serializer.serialize(type)))
    }

    @Test(expected = SerializationException::class)
    fun aMissingDurationCannotBeRead() {
        // An empty object has no "duration_ms", so reading it must throw, as the test's expected
        // exception states.
        SessionDurationMetric.Serializer.deserialize("{}")
    }
}
