/*
 * Immutable: the flag is set once at construction and read through hasCrashed.
 */
package ru.pelraro.appmetricstracker.monitors.session

import ru.pelraro.appmetricstracker.api.AppMetric

/**
 * Whether the session ended in a crash.
 */
class SessionCrashMetric(private val crashed: Boolean) : AppMetric {

    fun hasCrashed(): Boolean = crashed
}
