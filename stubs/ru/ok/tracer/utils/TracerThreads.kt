// Stand-in for the maker's tracer threads (outside code, not served by any registry): one
// background thread for the tracer's work.
package ru.ok.tracer.utils

import java.util.concurrent.Executors

object TracerThreads {

    private val executor = Executors.newSingleThreadExecutor { Thread(it, "tracer").apply { isDaemon = true } }

    fun execute(block: () -> Unit) {
        executor.execute(block)
    }
}
