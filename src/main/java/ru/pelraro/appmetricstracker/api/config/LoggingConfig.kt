/*
 * Pairs a logsEnabled flag with the sink that logError forwards errors to. Instances come only
 * from Builder.
 */
package ru.pelraro.appmetricstracker.api.config

import android.util.Log

class LoggingConfig private constructor(
    val logsEnabled: Boolean,
    private val errorLogger: AppMetricsLogger
) {

    companion object {

        private const val TAG = "AppMetricsTracker"
    }

    fun logError(error: Throwable, message: String?) {
        errorLogger.reportError(error, message)
    }

    class Builder {

        var logsEnabled: Boolean = true
        /**
         * The default sink calls Log.e with the AppMetricsTracker tag. Assign another
         * AppMetricsLogger to route errors elsewhere.
         */
        var errorLogger: AppMetricsLogger = object: AppMetricsLogger {

            override fun reportError(error: Throwable, message: String?) {
                writeLog(error, message)
            }
        }

        /**
         * Reads the current values, so changes made to the builder later do not affect a config
         * already built.
         */
        fun build() = LoggingConfig(logsEnabled, errorLogger)

        private fun writeLog(error: Throwable, message: String?) {
            Log.e(TAG, message, error)
        }
    }
}
