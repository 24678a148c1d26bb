/*
 * Made only through Builder, whose mutable timeout defaults to 60 seconds; build copies the
 * current value, so later changes to the builder leave built configs as they are.
 */
package ru.pelraro.appmetricstracker.monitors.startup

/**
 * Settings of sessions: a stay in the background longer than [backgroundTimeoutSeconds] ends the
 * session, and coming back starts a new one.
 */
class SessionConfig private constructor(private val backgroundTimeoutSeconds: Long) {

    fun backgroundTimeoutSeconds(): Long = backgroundTimeoutSeconds

    class Builder {

        var backgroundTimeoutSeconds: Long = 60

        fun build() = SessionConfig(backgroundTimeoutSeconds)
    }
}
