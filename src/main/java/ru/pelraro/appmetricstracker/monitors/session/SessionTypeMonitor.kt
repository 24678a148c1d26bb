/*
 * Classifies sessions from lifecycle callbacks. App init records a cold session, and going to
 * background stores a wall-clock timestamp. Coming back to foreground starts a new session and
 * records a hot one when the time away exceeds the configured timeout. Background or foreground
 * callbacks before init throw IllegalStateException.
 */
package ru.pelraro.appmetricstracker.monitors.session

import java.util.concurrent.TimeUnit
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.internal.appstate.AppStateManager
import ru.pelraro.appmetricstracker.monitors.AppMonitor
import ru.pelraro.appmetricstracker.monitors.startup.SessionConfig

internal class SessionTypeMonitor(
    private val appMetricsTracker: AppMetricsTracker,
    private val sessionConfig: SessionConfig,
    private val stateManager: AppStateManager,
) : AppMonitor {

    private var appCreated = false
    private var inBackground = false
    /**
     * Zero means the app has not gone to background yet; each background callback overwrites it,
     * and foreground never clears it.
     */
    private var backgroundTimestamp = 0L

    init {
        appMetricsTracker.appLifecycle()
            .doOnAppInit(::onAppInit)
            .doOnBackground(::onAppGoingBackground)
            .doOnForeground(::onAppGoingForeground)
    }

    private fun onAppGoingBackground() {
        if (!appCreated) error("Cannot go to background without app created")

        backgroundTimestamp = System.currentTimeMillis()
        inBackground = true
    }

    private fun onAppGoingForeground() {
        if (!appCreated) error("Cannot go to foreground without app created")

        // A new hot session starts only after staying in background longer than the configured timeout
        if (backgroundTimestamp != 0L) {
            val timeInBackground = System.currentTimeMillis() - backgroundTimestamp
            // Time is counted in whole seconds, truncated: with a 30 s timeout, 30.9 s away gives
            // 30 and no new session, while 31.2 s gives 31 and a hot one.
            val realBackgroundTime = TimeUnit.MILLISECONDS.toSeconds(timeInBackground)
            if (realBackgroundTime > sessionConfig.backgroundTimeoutSeconds()) {
                stateManager.startNewSession()
                val metric = SessionTypeMetric(SessionType.HOT)
                appMetricsTracker.trackMetric(metric)
            }
        }
        inBackground = false
    }

    private fun onAppInit() {
        appCreated = true
        val metric = SessionTypeMetric(SessionType.COLD)
        appMetricsTracker.trackMetric(metric)
    }

    private companion object
}
