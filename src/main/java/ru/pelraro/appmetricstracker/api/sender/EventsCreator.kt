/*
 * Each creator picks its own metric kind from the session and may return an empty list.
 */
package ru.pelraro.appmetricstracker.api.sender

import ru.pelraro.appmetricstracker.internal.session.SessionInfo

/**
 * Makes the events of one kind from the metrics of an ended session.
 */
interface EventsCreator {
    fun createEvents(sessionInfo: SessionInfo): List<Event>
}
