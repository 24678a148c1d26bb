// Stand-in for the maker's crash report helpers (outside code, not served by any registry).
package ru.ok.tracer.crash.report

import android.os.Process
import java.io.IOException

object TracerCrashReport {

    /**
     * The last lines of this process's system log; empty where logcat cannot be run.
     */
    fun collectSysLog(): List<String> = try {
        ProcessBuilder("logcat", "-d", "-t", "200", "--pid=${Process.myPid()}")
            .redirectErrorStream(true)
            .start()
            .inputStream.bufferedReader().use { it.readLines() }
    } catch (e: IOException) {
        emptyList()
    }
}
