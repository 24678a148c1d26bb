/*
 * Drives Robolectric's paused main looper from a test until a condition holds, and fails the test
 * if it still does not hold at the deadline.
 */
package ru.pelraro.testing

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper
import java.util.concurrent.TimeUnit

/**
 * Runs the main looper's tasks until the condition holds: between turns it waits for the next task
 * that a background thread posts, up to the timeout in all.
 */
fun awaitMain(timeoutSeconds: Long = 10, condition: () -> Boolean) {
    val looper = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())
    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(timeoutSeconds)
    while (true) {
        // idle runs every task queued now, and the condition is checked only afterwards, so
        // pending work runs even when the condition was already true.
        looper.idle()
        if (condition()) {
            return
        }
        val left = TimeUnit.NANOSECONDS.toMillis(deadline - System.nanoTime())
        if (left <= 0) {
            fail("the condition did not come true within $timeoutSeconds s")
        }
        // poll blocks for up to the time left until something is posted to the main looper, so the
        // loop waits instead of spinning while background threads work.
        looper.poll(left)
    }
}
