/*
 * Measures main-thread stalls by posting a Handler message every 16 ms and keeping the largest gap
 * between its runs. start must run first: it seeds lastFrameTime and posts the first message.
 * checkFreeze compares the time since the last run against a 5 s threshold. It reports a freeze
 * once, and otherwise reports the largest gap seen so far.
 */
package ru.ok.tracer

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import ru.ok.tracer.utils.TracerEvents

object FreezeSpotter {

    @Volatile
    private var frozenReported: Boolean = false

    private var lastFrameTime: Long = 0L

    @Volatile
    private var maxFrameGap: Long = 0L

    private val frameIntervalMs = 16L

    // Reschedules itself every frame interval and records the largest gap between runs on the main thread.
    private val handler = Handler(Looper.getMainLooper()) {
        val currentFrameTime = SystemClock.elapsedRealtime()
        val timeGap = currentFrameTime - lastFrameTime
        maxFrameGap = maxOf(maxFrameGap, timeGap)
        lastFrameTime = currentFrameTime
        // it.target is this same handler, so the loop keeps rescheduling itself on the main
        // looper.
        it.target.sendEmptyMessageDelayed(0, frameIntervalMs)
        true
    }

    fun start() {
        lastFrameTime = SystemClock.elapsedRealtime()
        handler.sendEmptyMessageDelayed(0, frameIntervalMs)
    }

    fun checkFreeze() {
        val currentTime = SystemClock.elapsedRealtime()
        val freezeTime = currentTime - lastFrameTime
        // For example, a last run 6000 ms ago gives freezeTime 6000 > 5000, which is reported
        // once. Later checks take the else branch and report the measured gap instead.
        if (freezeTime > 5_000 && !frozenReported) {
            TracerEvents.onFreeze(freezeTime.toInt())
            frozenReported = true
        } else {
            maxFrameGap = maxOf(maxFrameGap, freezeTime)
            val freezeGapTime = maxFrameGap
            TracerEvents.onFreezeMeasured(freezeGapTime.toInt())
        }
    }
}
