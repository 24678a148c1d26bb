/*
 * Contract for a native ad bound to a list banner. It is loaded for a placement and provider, its
 * texts, images and rating are read once it has loaded, and the views that take clicks and
 * impressions are registered with it. unregisterView undoes the registration.
 */
package ru.pelraro.logic.content.ad.mtbanners

import android.content.Context
import android.view.View
import ru.pelraro.data.entities.ad.AdsProvider
import ru.pelraro.imageloader.ImageDownloader

/**
 * A myTarget ad that a list banner loads, shows and registers its views with.
 */
interface InteractedMyTargetAd {
    /**
     * An id of the loaded ad for the analytics: the time it loaded, empty before.
     */
    val adId: String
    val descriptionText: String
    val adSource: String
    val disclaimer: String
    val subCategory: String
    val navigationType: String
    val domain: String
    val ageRestrictions: String
    val avatarDownloader: ImageDownloader
    val ctaTitle: CharSequence
    val description: CharSequence
    val iconUrl: String
    val imageUrl: String
    val rating: Double
    val title: String

    /**
     * adChoicesPlacement and adapterPosition come from the list; results arrive through the
     * listener, which may be null.
     */
    fun load(
        placementId: Int,
        listener: AdLoadingListener?,
        context: Context,
        provider: AdsProvider,
        adChoicesPlacement: Int,
        adapterPosition: Int
    )

    fun registerView(root: View)

    fun registerView(root: View, interactionViews: MutableList<View>)

    fun unregisterView()

    /**
     * Tells whether a load has produced an ad.
     */
    fun isLoaded(): Boolean

    /**
     * Told what happens to the ad; the String is where the ad is shown.
     */
    interface AdLoadingListener {
        fun onAdLoaded()

        fun onAdLoadFailed(reason: String)

        fun onAdClicked(type: String)

        fun onAdShown(type: String)
    }
}
