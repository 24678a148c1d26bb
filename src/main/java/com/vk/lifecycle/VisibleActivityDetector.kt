/*
 * Tracks whether any activity in the process is started and tells listeners only when that yes/no
 * answer flips. A start adds the activity's id at once and cancels any removal still pending for
 * it. A stop removes the id only after a one-second delay, so a quick restart or a hand-off to
 * another activity within that time does not report a drop in visibility. All posted work runs on
 * the main looper, and the lifecycle callbacks are registered once, in init.
 */
package com.vk.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Позволяет следить за состоянием видимости Activity. То есть есть ли хоть одна запущенная
 * (started) Activity или нет.
 */
class VisibleActivityDetector(context: Context) {

    /**
     * Holds System.identityHashCode values, not the activities themselves, so the set keeps no
     * activity reachable.
     */
    private val visibleActivityIds: MutableSet<Int> = HashSet()
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val visibilityListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    init {
        val activityCallbacks = ActivityCallbacks()
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(activityCallbacks)
    }

    /**
     * Добавление слушателя состояния видимости Activity на экране.
     */
    fun addVisibilityListener(listener: (Boolean) -> Unit) {
        visibilityListeners += listener
    }

    /**
     * @return есть ли хоть одна видимая Activity.
     */
    fun hasVisible(): Boolean = visibleActivityIds.isNotEmpty()

    /**
     * Удаление слушателя состояния видимости Activity на экране.
     */
    fun removeVisibilityListener(listener: (Boolean) -> Unit) {
        visibilityListeners -= listener
    }

    private fun updateVisibility(id: Int, visible: Boolean) {
        val prevHasVisible = hasVisible()
        if (visible) {
            visibleActivityIds += id
        } else {
            visibleActivityIds -= id
        }
        val hasVisible = hasVisible()
        // Fires only on a transition: with the set holding {A}, adding B leaves the answer true
        // and calls nobody, while removing the last id calls each listener once with false.
        if (prevHasVisible != hasVisible) {
            visibilityListeners.forEach { callback -> callback(hasVisible) }
        }
    }

    private fun scheduleVisibilityRemoval(activity: Activity) {
        val id = System.identityHashCode(activity)
        // Interning gives the same string object for the same id, because Handler matches message
        // tokens by reference.
        val token = id.toString().intern()
        handler.removeCallbacksAndMessages(token)
        val callback = { updateVisibility(id, false) }
        // postDelayed with a token needs API 28, so older versions put the token in Message.obj to
        // allow the same cancellation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            handler.postDelayed({ callback() }, token, VISIBILITY_REMOVAL_DELAY_MS)
        } else {
            val message = Message.obtain(handler) { callback() }.apply { this.obj = token }
            handler.sendMessageDelayed(message, VISIBILITY_REMOVAL_DELAY_MS)
        }
    }

    companion object {
        private const val VISIBILITY_REMOVAL_DELAY_MS = 1000L
    }

    private inner class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityStarted(activity: Activity) {
            val id = System.identityHashCode(activity)
            val token = id.toString().intern()
            // Cancels a delayed removal from an earlier stop, so a quick restart keeps the id
            // visible without a false-then-true pair.
            handler.removeCallbacksAndMessages(token)
            updateVisibility(id, true)
        }

        override fun onActivityStopped(activity: Activity) {
            scheduleVisibilityRemoval(activity)
        }

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
