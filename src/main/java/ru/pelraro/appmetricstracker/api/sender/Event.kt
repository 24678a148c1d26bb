package ru.pelraro.appmetricstracker.api.sender

/**
 * An analytics event made from a session's metrics.
 */
data class Event(val name: String, val params: Map<String, String>)
