/*
 * Static holder of one Activity reference: register replaces it, and get returns it unless it was
 * collected or reports isDestroyed.
 */
package ru.pelraro.ui

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the app's main screen, the one the app comes back to, while it exists; it is held weakly
 * so that a destroyed screen is not kept.
 */
class ActivityCallback private constructor() {

    companion object {
        /**
         * Volatile, so a register on one thread is seen by a later get on another.
         */
        @Volatile
        private var mainActivity: WeakReference<Activity> = WeakReference(null)

        fun register(activity: Activity) {
            mainActivity = WeakReference(activity)
        }

        /**
         * The main screen; null when it was destroyed or never registered.
         */
        fun get(): Activity? = mainActivity.get()?.takeUnless { it.isDestroyed }
    }
}
