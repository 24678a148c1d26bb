/*
 * Holds one parsed ad config; filters and the stored relation make new configs with copy(banners =
 * ...) rather than changing this one.
 */
package ru.pelraro.ads.model.data

import java.io.Serializable

/**
 * An ad config: its banners, when it was made ([timestamp]), and how long it holds ([ttl], in
 * seconds).
 */
data class AdConfig(
    val id: String,
    val segment: String?,
    val version: String?,
    val timestamp: Long,
    val isDebugMode: Boolean,
    val banners: List<Banner>,
    val ttl: Int = 0,
    val isPreloadEnabled: Boolean = false,
) : Serializable {

    /**
     * Zero or a negative value means no known time.
     */
    fun hasTimestamp() = timestamp > 0
}
