/*
 * Stores fatal and non-fatal throwables through CrashStorage, together with the current system
 * state and, as configured, thread dumps and system logs. Stored reports are then handed to
 * CrashUploader on TracerThreads. A fatal crash may block the calling thread until its upload
 * finishes. Non-fatals upload in the background and are capped per instance.
 */
package ru.ok.tracer.crash.report

import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import ru.ok.tracer.utils.TracerThreads

internal class CrashLoggerInternal(
    private val crashStorage: CrashStorage,
    private val systemStateController: SystemStateController,
    private val crashUploader: CrashUploader
) {
    /**
     * Incremented on every logNonFatal call, including dropped ones, so it keeps rising past the
     * cap.
     */
    private val crashCounter = AtomicInteger(0)

    fun logCrash(ex: Throwable) {
        val configuration = CrashReportConfiguration.getConfiguration()

        val threads = if (configuration.isSendThreadsDump) {
            Thread.getAllStackTraces()
        } else {
            emptyMap()
        }

        val logs = if (configuration.isSendLogs) {
            TracerCrashReport.collectSysLog()
        } else {
            emptyList()
        }

        val crash = crashStorage.store(
            ex,
            systemStateController.currentState,
            threads,
            logs,
            CrashType.CRASH
        )

        // If store returns null, no upload is attempted.
        if (configuration.isSendAsap && crash != null) {
            val lock = CountDownLatch(1)
            TracerThreads.execute { uploadAndRelease(crash, lock) }

            // Blocks the crashing thread until the upload finishes; only briefly on the main thread.
            val waitSeconds = if (Looper.getMainLooper() == Looper.myLooper()) {
                4L + 1
            } else {
                99999L + 1
            }

            // Returns on countDown or on timeout, whichever comes first. On the main thread, 4 + 1
            // gives a 5 s limit. The result is ignored, so logCrash returns either way.
            lock.await(waitSeconds, TimeUnit.SECONDS)
        }
    }

    fun logNonFatal(ex: Throwable) {
        val configuration = CrashReportConfiguration.getConfiguration()
        val counter = crashCounter.incrementAndGet()
        // With the default cap of 8, the ninth and every later non-fatal is dropped before any
        // logs are collected.
        if (counter > configuration.maxNonFatalExceptions) {
            return
        }

        val logs = if (configuration.isSendLogs) {
            TracerCrashReport.collectSysLog()
        } else {
            emptyList()
        }

        val crash = crashStorage.store(
            ex,
            systemStateController.currentState,
            emptyMap(),
            logs,
            CrashType.NON_FATAL
        )

        if (crash != null) {
            TracerThreads.execute { upload(crash) }
        }
    }

    private fun uploadAndRelease(crash: CrashDescription, lock: CountDownLatch) {
        crashUploader.upload(listOf(crash))
        // The latch is released only after upload returns, which is what logCrash waits for.
        lock.countDown()
    }

    private fun upload(crash: CrashDescription) {
        crashUploader.upload(listOf(crash))
    }
}
