package ru.pelraro.appmetricstracker.monitors.session

/**
 * code is the string form of each session type.
 */
enum class SessionType(val code: String) {
    /**
     * Application was started from a fully closed state
     */
    COLD("cold"),

    /**
     * Application returned from background after the session timeout
     */
    HOT("hot");

    companion object
}
