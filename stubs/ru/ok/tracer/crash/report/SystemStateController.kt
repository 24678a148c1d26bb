// Stand-in for the maker's system state collector (outside code, not served by any registry):
// the device, system and memory facts written with a crash report.
package ru.ok.tracer.crash.report

import android.content.Context
import android.os.Build

class SystemStateController(private val context: Context) {

    val currentState: Map<String, String>
        get() {
            val runtime = Runtime.getRuntime()
            return mapOf(
                "package" to context.packageName,
                "device" to "${Build.MANUFACTURER} ${Build.MODEL}",
                "android" to "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
                "memory_used" to (runtime.totalMemory() - runtime.freeMemory()).toString(),
                "memory_max" to runtime.maxMemory().toString()
            )
        }
}
