/*
 * Builds a MissingFieldsInfo for an AppLovin MAX native ad. It checks the title, body, call to
 * action, icon and options view, marks each one present or absent, and stores the sorted,
 * comma-joined names of the absent ones.
 */
package ru.pelraro.ui.fragments.adapter.ad.applovin

import com.applovin.mediation.nativeAds.MaxNativeAd
import ru.pelraro.ui.fragments.adapter.ad.AbstractBannerBinder

/**
 * Which parts of an AppLovin native ad are missing, in the form the binders report it.
 */
object AppLovinMissingResourceInfo {

    /**
     * Without an ad every field counts as missing. The missing names are sorted, so the joined
     * list does not depend on the order of the checks.
     */
    @JvmStatic
    fun describe(nativeAd: MaxNativeAd?): AbstractBannerBinder.MissingFieldsInfo {
        // A text field counts as present only when it is non-empty, while the icon and options
        // view only need to be non-null. For example, an ad with no body and no icon gives
        // "description,icon".
        val fields = linkedMapOf(
                "title" to !nativeAd?.title.isNullOrEmpty(),
                "description" to !nativeAd?.body.isNullOrEmpty(),
                "ctaTitle" to !nativeAd?.callToAction.isNullOrEmpty(),
                "icon" to (nativeAd?.icon != null),
                "choicesView" to (nativeAd?.optionsView != null))
        val info = AbstractBannerBinder.MissingFieldsInfo()
        fields.forEach { (name, present) -> info.setFieldPresent(name, present) }
        info.setMissingFields(fields.filterValues { !it }.keys.sorted().joinToString(","))
        return info
    }
}
