/*
 * The constructor is private, so Builder.build is the only source, each call giving a fresh
 * instance.
 */
package ru.pelraro.appmetricstracker.monitors.startup

/**
 * Settings of traffic counting by tag; there are none to set yet.
 */
class TaggedTrafficConfig private constructor() {

    class Builder {
        fun build() = TaggedTrafficConfig()
    }
}
