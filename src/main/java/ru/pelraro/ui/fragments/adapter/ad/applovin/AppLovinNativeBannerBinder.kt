/*
 * Loads one AppLovin native ad for a banner slot and shows it in an
 * AppLovinNativeBannerViewHolder, binding the static banner while the binder is still idle. A
 * single AppLovinSdkNativeDelegate serves as both loader and renderer, and the private state
 * holder records whether an ad is held, loading or failed; updateView and onVisible decide
 * everything from those flags. A successful load destroys any earlier ad, stores the new one,
 * registers a content provider built on it and reports success to the base class. Any failure
 * marks the state failed, so no further load is requested, and destroy frees the held ad through
 * the loader.
 */
package ru.pelraro.ui.fragments.adapter.ad.applovin

import android.content.Context
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.vk.superapp.core.extensions.join
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.entities.ad.AdLocation
import ru.pelraro.data.entities.ad.AdvertisingBanner
import ru.pelraro.ui.fragments.adapter.ad.AbstractBannerBinder
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld
import ru.pelraro.ui.fragments.adapter.ad.ExternalProviderStaticBannerBinder
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener
import ru.pelraro.ui.fragments.adapter.ad.OnBannerVisibleListener
import ru.pelraro.ui.fragments.adapter.ad.applovin.sdk.AppLovinBannerLoader
import ru.pelraro.ui.fragments.adapter.ad.applovin.sdk.AppLovinBannerRenderer
import ru.pelraro.ui.fragments.adapter.ad.applovin.sdk.AppLovinSdkNativeDelegate
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "AppLovinNativeBannerBinder")
class AppLovinNativeBannerBinder(context: Context, banner: AdvertisingBanner, locationType: AdLocation.Type, adsLoadArbiter: OnAdLoadCompleteListener?, bannerVisibleListener: OnBannerVisibleListener,
                                 private val analytics: MailAppAnalytics) : ExternalProviderStaticBannerBinder<AppLovinNativeBannerViewHolder>(context, banner, locationType, adsLoadArbiter, bannerVisibleListener) {

    /**
     * Idle means no ad, not loading and not failed. setAd and markFailed both clear loading, while
     * release clears the ad and the failed flag but leaves loading as it was.
     */
    private class AdStateHolderImpl {

        private var ad: MaxAd? = null
        private var failed: Boolean = false
        private var loading: Boolean = false

        fun markFailed() {
            loading = false
            failed = true
        }

        fun startLoading() {
            loading = true
        }

        fun setAd(adContent: MaxAd) {
            loading = false
            failed = false
            ad = adContent
        }

        fun release(adLoader: AppLovinBannerLoader) {
            ad?.let { adLoader.destroyAd(it) }
            this.ad = null
            failed = false
        }

        fun getAd(): MaxAd? = ad

        fun isFailed(): Boolean = failed

        fun hasAd(): Boolean = ad != null

        fun isLoading(): Boolean = loading
    }

    /**
     * Null when the banner has no current provider; loadAd then fails at once without contacting
     * the SDK.
     */
    private val placementId: String? = banner.currentProvider?.placementId
    private val sdkDelegate: AppLovinSdkNativeDelegate
    private val bannerLoader: AppLovinBannerLoader
    private val bannerRenderer: AppLovinBannerRenderer
    private val adStateHolder: AdStateHolderImpl

    init {
        // The delegate is stored under two interfaces so that loading and rendering go through the
        // same SDK object.
        sdkDelegate = createSdkDelegate(context, banner)
        bannerLoader = sdkDelegate
        bannerRenderer = sdkDelegate
        adStateHolder = AdStateHolderImpl()
    }

    private fun bindHolder() {
        // Does nothing without a holder. The SDK view is re-attached first if it has no parent,
        // then the timeout is cancelled and progress hidden before onHolderBound runs.
        holder?.let { holder ->
            log.d("Bind banner holder")
            holder.ensureAttached()
            cancelTimeout()
            holder.installView.isEnabled = isClickEnabled
            trackBindEvent(providerName, placementId)
            holder.hideProgress()
            onHolderBound(holder)
        }
    }

    private fun createSdkDelegate(context: Context, banner: AdvertisingBanner): AppLovinSdkNativeDelegate {
        val currentProvider = banner.currentProvider
        val placementId = currentProvider?.placementId
        // The SDK delegate needs a non-null id; loadAd still rejects a null placementId before
        // any request.
        val finalPlacementId = if (placementId == null) {
            log.w("Placement id is null, init sdk with stub value")
            "null_placement"
        } else {
            placementId
        }
        return AppLovinSdkNativeDelegate(context, finalPlacementId)
    }

    /**
     * Setting failed makes isIdle false, so onVisible stops requesting loads and updateView no
     * longer shows progress for this binder.
     */
    private fun handleLoadError(error: String, adStateHolder: AdStateHolderImpl) {
        adStateHolder.markFailed()
        recordLoadEnd()
        reportBindError(error)
    }

    private fun trackAdRevenue(ad: MaxAd) {
        // placementId is non-null here because loadAd returns early on null and these callbacks
        // are registered after that check.
        analytics.onAdAppLovinRevenue(ad.format.label, placementId!!, ad.networkName)
    }

    private fun onAdClicked(ad: MaxAd) {
        holder!!.onBannerClick()
        analytics.onAdAppLovinClicked(ad.format.label, placementId!!, ad.networkName)
    }

    private fun setContentProvider(ad: MaxAd) {
        contentProviders.register(AppLovinNativeBannerViewHolder::class.java, AppLovinNativeBannerContentProvider(ad, bannerRenderer))
    }

    companion object {
        private val log = Log.getLog(AppLovinNativeBannerBinder::class.java)
    }

    override fun updateView() {
        // Example: a new binder is idle and shows the static banner; while loading it shows
        // progress; once an ad is held and not timed out it binds the holder. A failed binder, or
        // one whose ad is held after the timeout, matches no branch and leaves the view untouched.
        if (isIdle()) {
            bindStaticBanner()
        } else if (isAdLoaded() && !isTimedOut) {
            bindHolder()
        } else if (!isAdLoaded() && !adStateHolder.isFailed()) {
            holder!!.showProgress()
        }
    }

    private fun isIdle() = !adStateHolder.hasAd() && !adStateHolder.isLoading() && !adStateHolder.isFailed()

    override fun onVisible() {
        if (isIdle()) {
            requestLoad()
        }
    }

    override fun getDebugInfo(): String {
        // Builds a multi-line summary of the held ad with the waterfall responses joined one per
        // line, or returns no content before any ad is stored.
        return adStateHolder.getAd()?.let {
            "AppLovin\nunit id =${it.adUnitId};\n" +
                    "network name=${it.networkName}\n" +
                    "network placement=${it.networkPlacement}\n" +
                    "placement=${it.placement}\n" +
                    "dsp name=${it.dspName}\n" +
                    "waterfall name=${it.waterfall.name}\n" +
                    "waterfall test name=${it.waterfall.testName}\n" +
                    "waterfall network responses=\n\t${it.waterfall.networkResponses.join(";\n\t")}"
        } ?: "no content"
    }

    override fun onUnbind() {
        super.onUnbind()
        log.d("Unbind banner holder")
        holder?.recycle()
    }

    override fun loadAd() {
        // A missing placement fails immediately, recording the load end and the error without ever
        // marking the state as loading.
        if (placementId == null) {
            log.e("Placement id is null")
            handleLoadError("null placement id", adStateHolder)
            return
        }
        adStateHolder.startLoading()
        analytics.onAdAppLovinStartLoad(MaxAdFormat.NATIVE.label, placementId)
        bannerLoader.load(object : AppLovinBannerLoader.LoadCallback {
            override fun onAdLoaded(ad: MaxAd) {
                log.d("Ad loaded")
                // A result without native content is treated as a failure, since the content
                // provider dereferences nativeAd.
                if (ad.nativeAd != null) {
                    // Any ad already held is destroyed before being replaced, so only the newest
                    // ad stays alive.
                    adStateHolder.getAd()?.let { bannerLoader.destroyAd(it) }
                    adStateHolder.setAd(ad)
                    log.d(debugInfo)
                    setContentProvider(ad)
                    onLoadSuccess()
                    analytics.onAdAppLovinLoaded(ad.format.label, placementId, ad.networkName, formatLoadTime(), isTimedOut)
                } else {
                    log.e("Ad loaded, but native ad is null")
                    handleLoadError("null native ad", adStateHolder)
                }
            }

            override fun onError(errorCode: Int, errorContent: String) {
                log.e("Load ad content error: $errorContent")
                // The SDK's error text is only logged; the reported reason is always the fixed
                // string loading, and only the error code goes to analytics.
                val errorReason = "loading"
                analytics.onAdAppLovinLoadFailed(MaxAdFormat.NATIVE.label, placementId, errorCode)
                handleLoadError(errorReason, adStateHolder)
            }
        },
                onAdClicked = ::onAdClicked,
                onPaidEvent = {
                    trackAdRevenue(it)
                })
    }

    override fun isAdLoaded(): Boolean = adStateHolder.hasAd()

    override fun getMissingFieldsInfo(): AbstractBannerBinder.MissingFieldsInfo {
        // Describes missing native fields of the held ad, passing null when no ad is held.
        return AppLovinMissingResourceInfo.describe(adStateHolder.getAd()?.nativeAd)
    }

    override fun destroy() {
        super.destroy()
        log.d("Destroy binder")
        // Frees the held ad through the SDK loader after the base class cleanup; the loading flag
        // is left as it is.
        adStateHolder.release(bannerLoader)
    }

    override fun onHolderCreated(newParent: ViewGroup?, holder: BannersAdapterOld.BaseBannerHolder) {
        // Nothing to prepare for this holder type
    }
}
