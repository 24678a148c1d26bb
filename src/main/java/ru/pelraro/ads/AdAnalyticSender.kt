package ru.pelraro.ads

import ru.pelraro.ads.model.error.AdError

/**
 * Reports how the loading of an ad config went.
 */
class AdAnalyticSender(private val adAnalytics: AdAnalytics) {

    fun sendConfigErrors(errors: Set<AdError>) {
        errors.forEach { adAnalytics.configError("config_part_dropped", it.toString()) }
    }

    fun sendConfigLoadFailed(reason: String) {
        adAnalytics.configError("config_load_failed", reason)
    }
}
