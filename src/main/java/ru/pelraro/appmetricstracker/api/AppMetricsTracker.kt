/*
 * This is what monitors get: the lifecycle to register callbacks on, trackMetric to hand in
 * finished values, and a scope for background work.
 */
package ru.pelraro.appmetricstracker.api

import kotlinx.coroutines.CoroutineScope

/**
 * Records metrics of the app's sessions. Monitors register on [appLifecycle], record with
 * [trackMetric] and do their slow work in [metricsScope].
 */
interface AppMetricsTracker {

    fun appLifecycle(): AppLifecycle

    fun trackMetric(metric: AppMetric)

    fun metricsScope(): CoroutineScope
}
