/*
 * Called once per event; as a fun interface, it accepts a lambda.
 */
package ru.pelraro.appmetricstracker.api.sender

/**
 * Where the tracker's events go: the app hands in one that passes them to its analytics.
 */
fun interface EventsSender {
    fun send(event: Event)
}
