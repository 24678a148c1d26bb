/*
 * Wires the tracker together. One AppStateManager holds the session's metrics in private shared
 * preferences. Monitors register on the shared AppLifecycle from their constructors and hand
 * values to trackMetric. The state manager turns each ended session into events through the
 * creators and passes them to the sender.
 */
package ru.pelraro.appmetricstracker.internal

import android.app.Application
import android.content.Context
import com.vk.lifecycle.AppLifecycleDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.pelraro.appmetricstracker.api.AppLifecycle
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.api.config.TrackerConfig
import ru.pelraro.appmetricstracker.api.sender.EventsCreator
import ru.pelraro.appmetricstracker.api.sender.EventsCreatorsBuilder
import ru.pelraro.appmetricstracker.api.sender.EventsSender
import ru.pelraro.appmetricstracker.internal.appstate.AppStateManager
import ru.pelraro.appmetricstracker.monitors.datasize.AppDataSizeMonitor
import ru.pelraro.appmetricstracker.monitors.datasize.providers.StorageInfoProviderFactory
import ru.pelraro.appmetricstracker.monitors.session.CrashMonitor
import ru.pelraro.appmetricstracker.monitors.session.SessionTypeMonitor
import ru.pelraro.appmetricstracker.monitors.sessionduration.SessionDurationMonitor

/**
 * The app metrics tracker. Created once at the app's start: it sends the session an earlier
 * process left, starts its monitors, and follows the app's lifecycle through
 * AppLifecycleDispatcher (which the app inits). Each session that ends becomes events for
 * [eventsSender].
 */
class AppMetricsTrackerImpl @JvmOverloads constructor(
    application: Application,
    config: TrackerConfig,
    eventsSender: EventsSender,
    eventsCreators: List<EventsCreator> = EventsCreatorsBuilder().eventsCreators,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) : AppMetricsTracker {

    /**
     * This one lifecycle instance is shared by all monitors and the state manager; its new-session
     * actions run each time the state manager starts a session.
     */
    private val appLifecycle = AppLifecycle()

    /**
     * Errors from reading stored metrics or from a creator reach the config's logger only when
     * logging is enabled; otherwise they are dropped.
     */
    private val stateManager = AppStateManager(
        application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE),
        eventsCreators,
        eventsSender,
        { error, message -> if (config.logging.logsEnabled) config.logging.logError(error, message) },
        appLifecycle::onNewSessionStarted
    )

    init {
        // The stored session is sent and the storage cleared before any monitor starts, so the new
        // process's metrics never mix with those an earlier process left.
        stateManager.sendStoredSession()
        SessionDurationMonitor(this)
        CrashMonitor(this)
        SessionTypeMonitor(this, config.session, stateManager)
        AppDataSizeMonitor(this, StorageInfoProviderFactory(application))
        // Runs after every monitor is built, so all the init actions they registered run; an
        // action registered after this point never runs.
        appLifecycle.onAppInit()
        // The observer is added last, so no background or foreground action can run before the
        // init actions have run.
        AppLifecycleDispatcher.addObserver(appLifecycle)
    }

    override fun appLifecycle(): AppLifecycle = appLifecycle

    override fun trackMetric(metric: AppMetric) = stateManager.track(metric)

    /**
     * The default scope has a SupervisorJob, so one failing child does not cancel the others.
     */
    override fun metricsScope(): CoroutineScope = scope

    private companion object {

        const val PREFERENCES_NAME = "app_metrics_session"
    }
}
