/*
 * The constructor is private, so instances come only from Builder.build, each a fresh object.
 */
package ru.pelraro.appmetricstracker.monitors.anrmonitor

/**
 * Settings of main-thread hang reports; there are none to set yet.
 */
class AnrConfig private constructor() {

    class Builder {
        fun build() = AnrConfig()
    }
}
