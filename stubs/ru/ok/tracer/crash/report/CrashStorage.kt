// Stand-in for the maker's crash storage (outside code, not served by any registry): writes each
// crash report as a text file in the tracer's crash directory.
package ru.ok.tracer.crash.report

import android.util.Log
import java.io.File
import java.io.IOException

class CrashStorage(private val dir: File) {

    /**
     * Writes the exception, the system state, the other threads' stacks and the log lines into a
     * new file; null when the file cannot be written.
     */
    fun store(
        ex: Throwable,
        state: Map<String, String>,
        threads: Map<Thread, Array<StackTraceElement>>,
        logs: List<String>,
        type: CrashType
    ): CrashDescription? {
        val report = buildString {
            append("type: ").append(type.name).append('\n')
            state.forEach { (key, value) -> append(key).append(": ").append(value).append('\n') }
            append('\n').append(ex.stackTraceToString())
            threads.forEach { (thread, stack) ->
                append("\n\"").append(thread.name).append("\" ").append(thread.state).append('\n')
                stack.forEach { append("    at ").append(it).append('\n') }
            }
            if (logs.isNotEmpty()) {
                append("\nlogs:\n")
                logs.forEach { append(it).append('\n') }
            }
        }
        return try {
            dir.mkdirs()
            val file = File.createTempFile(type.name.lowercase() + "-", ".txt", dir)
            file.writeText(report)
            CrashDescription(file, type)
        } catch (e: IOException) {
            Log.e("CrashStorage", "cannot store the crash in $dir", e)
            null
        }
    }
}
