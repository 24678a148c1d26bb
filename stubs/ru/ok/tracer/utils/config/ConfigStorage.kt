// Stand-in for the maker's tracer settings storage (outside code, not served by any registry):
// settings kept in the "tracer_config" preferences as "<feature>.<key>", where the tracer's
// server would leave them. Null when a setting is not there or before Tracer.init.
package ru.ok.tracer.utils.config

import android.content.Context
import android.content.SharedPreferences
import ru.ok.tracer.Tracer
import ru.ok.tracer.TracerFeature

object ConfigStorage {

    fun getBoolean(feature: TracerFeature, key: String): Boolean? =
        read(feature, key) { prefs, name -> prefs.getBoolean(name, false) }

    fun getString(feature: TracerFeature, key: String): String? =
        read(feature, key) { prefs, name -> prefs.getString(name, null) }

    fun getInt(feature: TracerFeature, key: String): Int? =
        read(feature, key) { prefs, name -> prefs.getInt(name, 0) }

    private fun <T> read(feature: TracerFeature, key: String, get: (SharedPreferences, String) -> T): T? {
        val prefs = Tracer.context?.getSharedPreferences("tracer_config", Context.MODE_PRIVATE) ?: return null
        val name = feature.name + "." + key
        return if (prefs.contains(name)) get(prefs, name) else null
    }
}
