/*
 * Shared contract for showing, clearing and exposing a Google native ad view.
 */
package ru.pelraro.ui.fragments.adapter.ad.google

import android.view.ViewGroup

interface GoogleNativeBannerHolder {
    fun showNativeAd()
    fun clearNativeViews()
    fun getAdView(): ViewGroup?
}
