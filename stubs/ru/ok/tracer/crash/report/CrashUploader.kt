// Stand-in for the tracer's upload to its server (a host, not rebuilt): records the crashes that
// would be sent to the configured host, and sends nothing.
package ru.ok.tracer.crash.report

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

class CrashUploader(val host: String) {

    /** The crashes handed over for upload, oldest first. */
    val uploaded: MutableList<CrashDescription> = CopyOnWriteArrayList()

    fun upload(crashes: List<CrashDescription>) {
        uploaded += crashes
        crashes.forEach { Log.i("CrashUploader", "would send ${it.type} ${it.file.name} to $host") }
    }
}
