/*
 * Delays showing a multiformat ad behind its disclaimer. bind first cancels any reveal still
 * pending from the previous ad. It then either shows the ad at once, or hides it and posts a
 * reveal on the main thread.
 */
package ru.pelraro.ads.ui.folder.holders

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd

/**
 * Shows an ad's disclaimer before the ad: for [AdConfiguration.DesignConfig.disclaimerDuration]
 * seconds the description line holds the disclaimer while the ad's media and the close image are
 * hidden; then the description, media and close image come back. An ad without a disclaimer is
 * shown at once.
 */
class DisclaimerDelegate(
    private val holder: MultiformatHolder,
    private val designConfig: AdConfiguration.DesignConfig,
    adContainerLazy: Lazy<ViewGroup>,
    private val imageProvider: () -> View?,
) {
    /**
     * Resolved on first use, so the container is looked up only when visibility first changes.
     */
    private val adContainer by adContainerLazy
    private val handler = Handler(Looper.getMainLooper())
    private var showAd: Runnable? = null

    fun bind(ad: InteractedMyTargetAd) {
        // Without this, a reveal posted for the old ad could show the new ad early, with the old
        // ad's description.
        showAd?.let { handler.removeCallbacks(it) }
        showAd = null
        val disclaimer = ad.disclaimer
        if (disclaimer.isNullOrEmpty()) {
            setAdVisible(true)
            return
        }
        // The views of this bind are kept, so a later layout switch leaves the new views alone.
        val description = holder.description
        description.text = disclaimer
        setAdVisible(false)
        // With a duration of 5, the reveal runs 5000 ms later; it clears showAd, so a later bind
        // finds nothing to cancel.
        showAd = Runnable {
            showAd = null
            description.text = ad.description
            setAdVisible(true)
        }.also { handler.postDelayed(it, designConfig.disclaimerDuration * 1000L) }
    }

    private fun setAdVisible(visible: Boolean) {
        // INVISIBLE keeps the space of the hidden views, so the row's size does not change when
        // they come back.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        adContainer.visibility = visibility
        imageProvider()?.visibility = visibility
    }
}
