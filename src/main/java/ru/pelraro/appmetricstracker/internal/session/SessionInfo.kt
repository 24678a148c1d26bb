/*
 * Wraps the list; metrics<T>() filters it by type and keeps the order, so its first element is the
 * newest of that type.
 */
package ru.pelraro.appmetricstracker.internal.session

import ru.pelraro.appmetricstracker.api.AppMetric

/**
 * The metrics recorded in one session, newest first: the first metric of a kind is its latest
 * value.
 */
class SessionInfo(val allMetrics: List<AppMetric>) {

    inline fun <reified T> metrics(): List<T> = allMetrics.filterIsInstance<T>()
}
