// Stand-in for the maker's tracer events (outside code, not served by any registry): keeps the
// freeze figures that the tracer would send with its next report.
package ru.ok.tracer.utils

import android.util.Log

object TracerEvents {

    /** The main-thread freeze reported last, in ms; null while there was none. */
    @Volatile
    var freezeMs: Int? = null
        private set

    /** The longest gap measured between two main-thread frames, in ms. */
    @Volatile
    var maxFrameGapMs: Int = 0
        private set

    fun onFreeze(ms: Int) {
        freezeMs = ms
        Log.w("TracerEvents", "main thread frozen for $ms ms")
    }

    fun onFreezeMeasured(ms: Int) {
        maxFrameGapMs = ms
    }
}
