/*
 * Receives an error and an optional message from LoggingConfig.logError.
 */
package ru.pelraro.appmetricstracker.api.config

interface AppMetricsLogger {
    fun reportError(error: Throwable, message: String?)
}
