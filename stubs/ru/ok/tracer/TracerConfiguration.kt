// Stand-in for the maker's tracer configuration type (outside code, not served by any registry).
package ru.ok.tracer

/**
 * Settings of one tracer feature.
 */
interface TracerConfiguration {
    fun feature(): TracerFeature
    fun toMap(): Map<String, Any?>
}
