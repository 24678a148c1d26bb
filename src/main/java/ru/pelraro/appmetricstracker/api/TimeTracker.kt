/*
 * A process-wide map from name to start moment, reached through static methods that Java can call.
 */
package ru.pelraro.appmetricstracker.api

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * Named timers: [start] notes the moment for a name, [getElapsedTime] reads the time since then
 * and [stop] forgets it.
 */
object TimeTracker {
    /**
     * A concurrent map lets timers start and be read from different threads; elapsedRealtime keeps
     * counting in deep sleep and ignores wall-clock changes.
     */
    private val startTimes = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun start(name: String) {
        // Starting a name that is already running overwrites its start, so the timer restarts.
        startTimes[name] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun stop(name: String) {
        startTimes.remove(name)
    }

    @JvmStatic
    fun isTracking(name: String): Boolean = startTimes.containsKey(name)

    /**
     * Milliseconds since [start] for this name, or 0 when no timer runs under it.
     */
    @JvmStatic
    fun getElapsedTime(name: String): Long {
        val start = startTimes[name] ?: return 0L
        // Example: started at 5000 and read at 7300 gives 2300 ms; reading does not stop the
        // timer.
        return SystemClock.elapsedRealtime() - start
    }
}
