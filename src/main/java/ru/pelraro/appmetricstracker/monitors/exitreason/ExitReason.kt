/*
 * Renaming a constant changes the value that analytics receive.
 */
package ru.pelraro.appmetricstracker.monitors.exitreason

/**
 * Why the app's process ended; the names are those sent in events.
 */
enum class ExitReason {
    REASON_CRASH,
    REASON_USER_REQUESTED
}
