/*
 * Maps ad config and banner outcomes onto AdAnalytics calls under fixed event names.
 */
package ru.pelraro.ads

import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.error.AdError

/**
 * Reports how the loading of an ad config went.
 */
class AdAnalyticSender(private val adAnalytics: AdAnalytics) {

    fun sendConfigErrors(errors: Set<AdError>) {
        // Sends one event per error, with the error's toString as the details; an empty set sends
        // nothing.
        errors.forEach { adAnalytics.configError("config_part_dropped", it.toString()) }
    }

    fun sendConfigLoadFailed(reason: String) {
        adAnalytics.configError("config_load_failed", reason)
    }

    /**
     * Reports what the user did with a folder banner.
     */
    fun sendEvent(event: AnalyticEvent, banner: FolderBanner) {
        // The enum name is lowercased, so CLICK goes out as "click", with empty details.
        adAnalytics.trackBannerEvent(event.name.lowercase(), banner.id, banner.provider.placementId)
    }

    /**
     * What the user did with a folder banner.
     */
    enum class AnalyticEvent {
        CLICK
    }

}
