/*
 * Lets the folder banner code drive a myTarget ad without knowing its kind: a caller calls setup,
 * which loads or reuses an ad and reports through AdLoadingWithVideoListener, reads the texts once
 * it is loaded, registers the holder's views for clicks and impressions, and unregisters them
 * afterwards.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context
import android.view.View
import com.my.target.nativeads.views.MediaAdView
import ru.pelraro.ads.model.data.AdProvider

/**
 * A myTarget ad of a folder banner: set up for a slot it loads and tells the listener; the views
 * of the holder are registered with it for clicks and impressions.
 */
interface InteractedMyTargetAd {
    /**
     * An id of the loaded ad for the analytics.
     */
    val myTargetAdId: String

    /**
     * The content of the loaded ad (null before it is loaded).
     */
    val title: String?
    val description: String?
    val ctaText: String?
    val ageRestrictions: String?
    val disclaimer: String?
    val imageUrl: String?

    fun hasAd(): Boolean

    fun hasVideo(): Boolean

    fun setup(
        placementId: Int,
        listener: AdLoadingWithVideoListener,
        context: Context,
        slot: AdProvider,
        adChoicesPlacement: Int,
        bannerId: Int,
    )

    fun registerView(root: View, views: List<View>, mediaAdView: MediaAdView?)

    fun unregisterView()
}

/**
 * What happens to a myTarget ad; the String is the kind of banner.
 */
interface AdLoadingWithVideoListener {
    /**
     * In MyTargetAdBase, fromCache is true when a stored ad was reused without a new load.
     */
    fun onLoaded(fromCache: Boolean)

    fun onError(reason: String)

    fun onShown(type: String)

    fun onAction(type: String)

    fun onVideoPlay()

    fun onVideoPause()

    fun onVideoCompleted()
}
