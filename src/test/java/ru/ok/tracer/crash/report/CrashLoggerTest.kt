/*
 * Runs CrashLoggerInternal against real storage in the app's files directory to check what crash
 * and non-fatal reports contain and how many are kept. logCrash has CrashStorage write the report,
 * with state from SystemStateController and the stacks of all threads. The stored crash is passed
 * to the CrashUploader before logCrash returns. Non-fatals are capped by the limit in the
 * CrashReportConfiguration registered in Tracer.configurations.
 */
package ru.ok.tracer.crash.report

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ok.tracer.Tracer

@RunWith(RobolectricTestRunner::class)
class CrashLoggerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dir = File(app.filesDir, "tracer/crashes")
    private val uploader = CrashUploader("https://upload.example")
    private val logger = CrashLoggerInternal(CrashStorage(dir), SystemStateController(app), uploader)

    @Test
    fun aCrashIsStoredWithStateAndThreadsAndUploadedBeforeTheThreadGoesOn() {
        logger.logCrash(IllegalStateException("mailbox broke"))

        // sent as soon as stored: logCrash has waited for the upload
        val crash = uploader.uploaded.single()
        assertEquals(CrashType.CRASH, crash.type)
        val report = crash.file.readText()
        assertTrue(report.contains("java.lang.IllegalStateException: mailbox broke"))
        assertTrue(report.contains("package: ${app.packageName}"))
        // The current thread's name in quotes marks the dump of the threads' stacks, which only a
        // crash report includes.
        assertTrue(report.contains("\"${Thread.currentThread().name}\""))
    }

    @Test
    fun nonFatalsPastTheRegisteredLimitAreNotStored() {
        Tracer.configurations[FeatureCrashReport] = CrashReportConfiguration.Builder().apply { maxNonFatalExceptions = 2 }.build()
        try {
            repeat(3) { logger.logNonFatal(RuntimeException("non-fatal $it")) }
        } finally {
            // Removing the configuration in finally keeps the limit of 2 from reaching other
            // tests.
            Tracer.configurations.remove(FeatureCrashReport)
        }

        val reports = dir.listFiles()!!.map { it.readText() }
        // Three non-fatals were logged against a limit of 2, so the third is not written.
        assertEquals(2, reports.size)
        assertTrue(reports.all { it.startsWith("type: NON_FATAL") })
        // (the reports' state lines differ, so they are found by their message, not by their order)
        assertTrue(reports.any { it.contains("non-fatal 0") } && reports.any { it.contains("non-fatal 1") })
        // a non-fatal goes without the other threads' stacks
        assertFalse(reports[0].contains("\"${Thread.currentThread().name}\""))
    }
}
