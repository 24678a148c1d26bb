/*
 * Reports how long the current session has lasted, once per second while the app stays in the
 * foreground. Callbacks registered at construction drive it: app init and return to foreground
 * start a coroutine loop, while a new session only resets the start time that the loop reads.
 */
package ru.pelraro.appmetricstracker.monitors.sessionduration

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.internal.Clock
import ru.pelraro.appmetricstracker.internal.utils.isAppInBackground
import ru.pelraro.appmetricstracker.monitors.AppMonitor

class SessionDurationMonitor(
    private val appMetricsTracker: AppMetricsTracker,
    private val clock: Clock = Clock()
) : AppMonitor {

    /**
     * Counts from construction until the first new-session callback resets it.
     */
    private var sessionStart = clock.now()

    private var ticking: Job? = null

    init {
        appMetricsTracker.appLifecycle()
            .doOnAppInit(this::onAppInit)
            .doOnNewSessionStarted(this::onNewSessionStarted)
            .doOnForeground(this::onAppInit)
    }

    // Reports the current session duration every second until the check below stops it
    private suspend fun calculateSessionDuration() {
        // For a start at 10_000 and now at 13_500, this reports 3_500 ms.
        val sessionDuration = clock.now() - sessionStart
        appMetricsTracker.trackMetric(SessionDurationMetric(sessionDuration))
        // Checked after tracking, so one last value is still sent when the app goes to the
        // background.
        if (isAppInBackground()) {
            return
        }
        delay(1_000)
        calculateSessionDuration()
    }

    private fun onAppInit() {
        // The loop stops in the background; coming back starts it again unless it still runs.
        if (ticking?.isActive == true) {
            return
        }
        ticking = appMetricsTracker.metricsScope().launch {
            calculateSessionDuration()
        }
    }

    private fun onNewSessionStarted() {
        // Leaves the loop running; its next tick measures from this new start.
        sessionStart = clock.now()
    }
}
