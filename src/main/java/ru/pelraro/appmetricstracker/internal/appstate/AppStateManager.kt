/*
 * Sits between the monitors and the sender. track adds a metric under this object's lock.
 * startNewSession snapshots and clears the list and the storage, sends outside the lock, then runs
 * the new-session callback. sendStoredSession rebuilds a session from the storage at startup. Both
 * paths send through the same loop over the creators.
 */
package ru.pelraro.appmetricstracker.internal.appstate

import android.content.SharedPreferences
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.api.sender.EventsCreator
import ru.pelraro.appmetricstracker.api.sender.EventsSender
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.session.SessionTypeMetric
import ru.pelraro.appmetricstracker.monitors.sessionduration.SessionDurationMetric

/**
 * Holds the metrics of the current session, newest first, and ends sessions: an ended session's
 * metrics become events for the sender. A metric kind that has a serializer keeps only its latest
 * value, also in [storage], so a session that its process did not live to end is sent at the next
 * start.
 */
class AppStateManager internal constructor(
    private val storage: SharedPreferences,
    private val eventsCreators: List<EventsCreator>,
    private val eventsSender: EventsSender,
    private val reportError: (Throwable, String) -> Unit,
    private val onNewSession: () -> Unit
) {

    /**
     * Index 0 holds the newest metric; guarded by this object's monitor.
     */
    private val metrics = ArrayList<AppMetric>()

    @Synchronized
    fun track(metric: AppMetric) {
        val serializer = serializerOf(metric)
        if (serializer != null) {
            // Only kinds with a serializer are deduplicated: an earlier value of the exact same
            // class is dropped, so at most one stays. Other kinds pile up, one entry per call.
            metrics.removeAll { it.javaClass == metric.javaClass }
            // commit writes at once while the lock is held, so the list and the storage change
            // together; each kind has its own key, so only its own entry is overwritten.
            storage.edit().putString(serializer.key, serializer.serialize(metric)).commit()
        }
        // Inserting at the front keeps the newest first: tracking A and then B gives [B, A].
        metrics.add(0, metric)
    }

    /**
     * Ends the current session: its events are sent, and the metrics tracked from now on belong
     * to the new one.
     */
    fun startNewSession() {
        // Copying and clearing happen under the lock, so a metric tracked at the same moment lands
        // either in the ended session or in the new one, and is never lost.
        val ended = synchronized(this) {
            SessionInfo(metrics.toList()).also {
                metrics.clear()
                storage.edit().clear().commit()
            }
        }
        // Sending runs outside the lock, so slow creators or senders do not block track.
        send(ended)
        // Runs after the old session was sent and cleared, so whatever new-session actions track
        // belongs to the new session.
        onNewSession()
    }

    /**
     * Sends the session that an earlier process left in the storage, if any; a stored metric that
     * cannot be read is reported and left out.
     */
    @Synchronized
    fun sendStoredSession() {
        // Keys without a matching serializer are skipped. A value that is not a string makes the
        // cast throw, which is caught and reported like a parse error.
        val stored = storage.all.mapNotNull { (key, json) ->
            val serializer = SERIALIZERS.values.firstOrNull { it.key == key } ?: return@mapNotNull null
            try {
                serializer.deserialize(json as String)
            } catch (e: Exception) {
                reportError(e, "Stored metric $key cannot be read")
                null
            }
        }
        // The storage is cleared even when some entries failed, so a bad entry is not read again
        // at every start.
        storage.edit().clear().commit()
        // With nothing stored, no creator is called.
        if (stored.isNotEmpty()) {
            send(SessionInfo(stored))
        }
    }

    /**
     * A creator that fails is reported; the others still send their events.
     */
    private fun send(session: SessionInfo) {
        // Each creator runs on its own: an exception from it, or from the sender while handling
        // its events, is reported and the loop goes on. Events already sent stay sent.
        for (creator in eventsCreators) {
            try {
                creator.createEvents(session).forEach(eventsSender::send)
            } catch (e: Exception) {
                reportError(e, "${creator.javaClass.simpleName} failed")
            }
        }
    }

    private companion object {

        /**
         * Only these two kinds survive the death of the process; any other kind is kept only in
         * memory.
         */
        val SERIALIZERS: Map<Class<out AppMetric>, AppMetricSerializer<out AppMetric>> = mapOf(
            SessionDurationMetric::class.java to SessionDurationMetric.Serializer,
            SessionTypeMetric::class.java to SessionTypeMetric.Serializer
        )

        /**
         * Lookup is by exact class, so a subclass of a listed metric gets no serializer; the cast
         * holds because the map pairs each class with its own serializer.
         */
        @Suppress("UNCHECKED_CAST")
        fun serializerOf(metric: AppMetric) = SERIALIZERS[metric.javaClass] as AppMetricSerializer<AppMetric>?
    }
}
