/*
 * A Robolectric lifecycle plugin that runs before each test's application is set up. It first
 * waits, for at most five seconds, while any arbiter thread is still running a command, polling
 * the main looper so that the results those commands post can arrive. It then runs up to 1000
 * leftover main-looper tasks one at a time and discards the RuntimeException any of them throws.
 */
package ru.pelraro.testing

import android.os.Looper
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Robolectric makes a new application for each test in one process, where the app's start begins
 * work on background threads (its data manager's start) that comes back to the main thread. What
 * of it came back after a test ended would run while the next test's application is being set up,
 * where the ended application's context can no longer be used. So before each test's application
 * is set up, the commands still running on the app's request arbiter are waited for (at most a few
 * seconds), and what waits on the main thread is run there, for the ended application: what fails
 * of it fails for that one alone.
 */
class StaleMainThreadWork : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Returns at once when there is no main looper, since nothing can have been posted to one.
        val mainLooper = Looper.getMainLooper() ?: return
        val looper = Shadow.extract<ShadowPausedLooper>(mainLooper)
        // 5_000_000_000 ns is the five-second limit on waiting for the arbiter.
        val deadline = System.nanoTime() + 5_000_000_000L
        while (busyArbiterThreads() && System.nanoTime() < deadline) {
            looper.poll(POLL_MILLIS) // wakes when the arbiter's work posts to the main thread
        }
        var tasks = 0
        // The cap of 1000 tasks stops a task that keeps posting itself again from looping forever.
        while (!looper.isIdle && tasks++ < 1000) {
            try {
                looper.runOneTask()
            } catch (ended: RuntimeException) {
                // the ended application's work
            }
        }
    }

    private companion object {
        const val POLL_MILLIS = 10L
    }

    /** The app's request arbiter's threads still running a command (not back waiting for one). */
    private fun busyArbiterThreads() = Thread.getAllStackTraces().any { (thread, stack) ->
        thread.name.startsWith("arbiter-") && thread.isAlive &&
            stack.none { it.className == "java.util.concurrent.ThreadPoolExecutor" && it.methodName == "getTask" }
    }
}
