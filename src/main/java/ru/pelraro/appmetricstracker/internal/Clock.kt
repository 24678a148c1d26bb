package ru.pelraro.appmetricstracker.internal

import android.os.SystemClock

/**
 * Monotonic time in ms, for measuring how long something lasts.
 */
class Clock {
    fun now(): Long = SystemClock.elapsedRealtime()
}
