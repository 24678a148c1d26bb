/*
 * Only Builder can create it, and build returns a new empty instance on each call.
 */
package ru.pelraro.appmetricstracker.monitors.startup

/**
 * Settings of startup time measuring; there are none to set yet.
 */
class StartupConfig private constructor() {

    class Builder {
        fun build() = StartupConfig()
    }
}
