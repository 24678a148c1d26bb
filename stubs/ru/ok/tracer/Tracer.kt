// Stand-in for the maker's tracer entry point (outside code, not served by any registry): holds
// the configurations the app registers and, at init, turns on crash logging and main-thread freeze
// detection. Its upload server is not rebuilt: CrashUploader records what would be sent.
package ru.ok.tracer

import android.content.Context
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import ru.ok.tracer.crash.report.CrashLoggerInternal
import ru.ok.tracer.crash.report.CrashReportConfiguration
import ru.ok.tracer.crash.report.CrashStorage
import ru.ok.tracer.crash.report.CrashUploader
import ru.ok.tracer.crash.report.SystemStateController

object Tracer {

    /**
     * One configuration per feature, as the app registers them; a feature without one reads its
     * settings from ConfigStorage.
     */
    val configurations: MutableMap<TracerFeature, TracerConfiguration> = ConcurrentHashMap()

    /** The application context, set by [init]. */
    @Volatile
    var context: Context? = null
        private set

    /**
     * Crashes of any thread are logged, then passed to the handler that was there before; with
     * ANR reports on, a watchdog thread checks the main thread for freezes every second.
     */
    @Synchronized
    fun init(context: Context) {
        if (this.context != null) {
            return
        }
        val appContext = context.applicationContext
        this.context = appContext
        val crashReport = CrashReportConfiguration.getConfiguration()
        if (crashReport.isEnabled) {
            val crashLogger = CrashLoggerInternal(
                CrashStorage(File(appContext.filesDir, "tracer/crashes")),
                SystemStateController(appContext),
                CrashUploader(crashReport.host)
            )
            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                crashLogger.logCrash(error)
                previousHandler?.uncaughtException(thread, error)
            }
        }
        if (crashReport.isSendAnr) {
            FreezeSpotter.start()
            Executors.newSingleThreadScheduledExecutor { Thread(it, "tracer-freeze-watchdog").apply { isDaemon = true } }
                .scheduleWithFixedDelay(FreezeSpotter::checkFreeze, 1, 1, TimeUnit.SECONDS)
        }
    }
}
