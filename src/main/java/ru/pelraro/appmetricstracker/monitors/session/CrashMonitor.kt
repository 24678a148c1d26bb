/*
 * Marks each session as crashed or not. At app init it tracks a false crash metric and installs
 * itself as the default uncaught exception handler, which tracks true when a crash occurs.
 */
package ru.pelraro.appmetricstracker.monitors.session

import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.monitors.AppMonitor

internal class CrashMonitor(
    private val appMetricsTracker: AppMetricsTracker
) : AppMonitor, Thread.UncaughtExceptionHandler {

    /**
     * This is read at construction, before the monitor installs itself, so it holds the previous
     * handler; when it is null, the error is not passed on.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    init {
        appMetricsTracker.appLifecycle().doOnAppInit {
            appMetricsTracker.trackMetric(SessionCrashMetric(false))
            Thread.setDefaultUncaughtExceptionHandler(this@CrashMonitor)
        }
    }

    override fun uncaughtException(thread: Thread, error: Throwable) {
        reportCrash()
        defaultHandler?.uncaughtException(thread, error)
    }

    private fun reportCrash() {
        appMetricsTracker.trackMetric(SessionCrashMetric(true))
    }
}
