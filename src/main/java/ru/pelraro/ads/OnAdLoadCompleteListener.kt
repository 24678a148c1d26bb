/*
 * Two callbacks, one for each outcome of a banner ad load.
 */
package ru.pelraro.ads

/**
 * Told whether a banner's ad loaded; on a failure the next provider of the banner is tried.
 */
interface OnAdLoadCompleteListener {
    fun onAdLoaded()

    fun onAdLoadFailed()
}
