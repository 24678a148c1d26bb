/*
 * Plugs into AndroidX App Startup to initialize Tracer with a context, and declares no
 * prerequisite initializers.
 */
package ru.ok.tracer

import android.content.Context
import androidx.startup.Initializer

class TracerInitializer : Initializer<Tracer> {
    override fun create(context: Context): Tracer {
        Tracer.init(context)
        return Tracer
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return emptyList()
    }
}
