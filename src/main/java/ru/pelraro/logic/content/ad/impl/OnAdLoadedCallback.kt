/*
 * Callback through which the ad sources report a ready content or a failed load.
 */
package ru.pelraro.logic.content.ad.impl

import ru.pelraro.data.entities.ad.AdvertisingContent

/**
 * Told by the local and remote ad sources when an ad content is ready, or when it could not be
 * loaded.
 */
interface OnAdLoadedCallback {
    fun onAdLoaded(content: AdvertisingContent)

    fun onError()
}
