/*
 * Keeps four lists of callbacks and runs each list in registration order when its moment comes.
 * The tracker calls onAppInit and onNewSessionStarted itself. The dispatcher calls the background
 * and foreground overrides, but only once this object has been added as its observer.
 */
package ru.pelraro.appmetricstracker.api

import android.app.Activity
import com.vk.lifecycle.AppLifecycleDispatcher
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The tracker's view of the app's lifecycle: actions run at the tracker's start, at each new
 * session, and when the app goes to the background and comes back, as AppLifecycleDispatcher
 * tells. Each do* call returns this, so registrations chain.
 */
class AppLifecycle internal constructor() : AppLifecycleDispatcher.BackgroundForegroundObserver() {

    /**
     * Copy-on-write lists let actions be registered while another thread runs them; a running
     * forEach walks a snapshot, so an action added during it first runs the next time.
     */
    private val appInitActions = CopyOnWriteArrayList<() -> Unit>()
    private val newSessionActions = CopyOnWriteArrayList<() -> Unit>()
    private val backgroundActions = CopyOnWriteArrayList<() -> Unit>()
    private val foregroundActions = CopyOnWriteArrayList<() -> Unit>()

    fun doOnAppInit(action: () -> Unit): AppLifecycle = apply { appInitActions += action }

    fun doOnNewSessionStarted(action: () -> Unit): AppLifecycle = apply { newSessionActions += action }

    fun doOnBackground(action: () -> Unit): AppLifecycle = apply { backgroundActions += action }

    fun doOnForeground(action: () -> Unit): AppLifecycle = apply { foregroundActions += action }

    /**
     * An action that throws stops the rest of its list, and the exception reaches the caller.
     */
    internal fun onAppInit() = appInitActions.forEach { it() }

    internal fun onNewSessionStarted() = newSessionActions.forEach { it() }

    override fun onAppBackground() = backgroundActions.forEach { it() }

    /**
     * The activity that came to the front is not passed on, because the actions take no argument.
     */
    override fun onAppForeground(activity: Activity) = foregroundActions.forEach { it() }
}
