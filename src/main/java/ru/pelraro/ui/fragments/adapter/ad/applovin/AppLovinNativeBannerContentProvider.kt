/*
 * Fills an AppLovin native holder from one loaded MaxAd. The renderer draws the ad into the
 * holder's SDK view, the icon is set only when the icon view is empty, and the ad's options view
 * is moved into the ad choices container only when that container shows no options icon.
 */
package ru.pelraro.ui.fragments.adapter.ad.applovin

import android.view.ViewGroup
import android.widget.ImageView
import com.applovin.mediation.MaxAd
import ru.pelraro.ui.fragments.adapter.ad.BannerContentProvider
import ru.pelraro.ui.fragments.adapter.ad.applovin.sdk.AppLovinBannerRenderer
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "AppLovinNativeBannerContentProvider")
class AppLovinNativeBannerContentProvider(private val bannerContent: MaxAd, private val bannerRenderer: AppLovinBannerRenderer) : BannerContentProvider<AppLovinNativeBannerViewHolder> {
    companion object {
        private val log = Log.getLog(AppLovinNativeBannerContentProvider::class.java)
    }

    override fun bind(holder: AppLovinNativeBannerViewHolder) {
        // Throws if the ad has no native content; the binder registers this provider only after
        // checking that nativeAd is non-null.
        val nativeAd = bannerContent.nativeAd!!
        bannerRenderer.render(bannerContent, holder.nativeAdView)
        // An icon already on the view is kept, so a rebind does not overwrite it; recycling the holder clears it
        // to force a fresh one.
        if (holder.iconView.drawable == null) {
            // A ready drawable wins over a URI; a null icon, or one with neither, leaves the view
            // empty and logs a warning.
            val imageWasAssigned = with(nativeAd.icon) {
                if (this?.drawable != null) {
                    holder.iconView.setImageDrawable(this.drawable)
                    true
                } else {
                    this?.let {
                        val uri = it.uri
                        if (uri != null) {
                            holder.iconView.setImageURI(uri)
                            true
                        } else {
                            false
                        }
                    } ?: false
                }
            }
            if (!imageWasAssigned) {
                log.w("No icon in banner")
            }
        }
        val adOptionsView = nativeAd.optionsView
        adOptionsView?.let {
            // An Android view may have only one parent, so the options view's current parent is
            // emptied before the view is added here.
            if (isIconMissing(holder)) {
                holder.adChoicesContainer.removeAllViews()
                (adOptionsView.parent as? ViewGroup)?.removeAllViews()
                holder.adChoicesContainer.addView(adOptionsView)
            }
        }
    }

    // True when the ad choices container exists but shows no options icon yet
    private fun isIconMissing(holder: AppLovinNativeBannerViewHolder) = holder.adChoicesContainer?.let {
        // An empty container, a first child that is not an ImageView, or an ImageView without a
        // drawable all count as missing; a null container gives false.
        if (it.childCount == 0) {
            true
        } else {
            val childView = holder.adChoicesContainer.getChildAt(0)
            if (childView is ImageView) {
                childView.drawable == null
            } else {
                true
            }
        }
    } ?: false
}
