/*
 * Starts ad loads for a content info by querying AdLocalSource and AdRemoteSource one after the
 * other. Both report through LoadCallback instances that forward content to the current listener.
 * Banner content reaches the listener only when the data manager's current folder is allowed by
 * the banner settings. Otherwise a hideable listener is told to hide ads. reload asks only the
 * local source and reuses the listener and location of the last loadAds.
 */
package ru.pelraro.logic.content.ad.impl

import java.lang.ref.WeakReference
import ru.pelraro.data.cmd.database.AdvertisingContentInfo
import ru.pelraro.data.entities.ad.AdLocation
import ru.pelraro.data.entities.ad.AdvertisingContent
import ru.pelraro.data.entities.ad.BannersContent
import ru.pelraro.logic.content.ad.AdsManager
import ru.pelraro.logic.content.ad.Advertising
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "AdRepository")
class AdRepository(
    private val localSource: AdLocalSource,
    private val remoteSource: AdRemoteSource,
    private val dataManager: CommonDataManager
) {
    /**
     * Held weakly, so the repository does not keep the listener alive. Once it is collected,
     * results are dropped.
     */
    private var listenerRef: WeakReference<AdsManager.AdsLoadListener>? = null
    private enum class Source { LOCAL, REMOTE }

    /**
     * The location of the latest load; the content handed to the listener is marked with it.
     */
    private var requestedLocation: AdLocation? = null


    private inner class LoadCallback(private val source: Source) : OnAdLoadedCallback {
        override fun onAdLoaded(content: AdvertisingContent) {
            if (isRefreshAllowed(content)) {
                log.d("$source ad loaded")
                // Stamps the latest requested location, so content from an earlier request that
                // arrives late gets the newer location.
                content.location = requestedLocation
                listenerRef?.get()?.onAdsLoaded(content)
            } else {
                // Listeners that are not hideable receive nothing in this case.
                log.d("$source ad loaded, but refresh is not allowed")
                (listenerRef?.get() as? AdsManager.HideableAdsLoadListener)?.hideAds()
            }
        }

        override fun onError() {
            log.w("$source ad load error")
            listenerRef?.get()?.onError()
        }
    }

    private fun isFolderAllowed(content: BannersContent) = content.settings.isFolderAllowed(dataManager.getFolderId())

    /**
     * Non-banner content is always allowed. Banners are allowed only for an allowed folder id.
     */
    private fun isRefreshAllowed(content: AdvertisingContent): Boolean = when {
        content.type != Advertising.Type.BANNERS -> true
        isFolderAllowed(content as BannersContent) -> true
        else -> false
    }

    fun loadAds(info: AdvertisingContentInfo, adsLoadListener: AdsManager.AdsLoadListener) {
        log.d("Start loading ad")
        listenerRef = WeakReference(adsLoadListener)
        requestedLocation = info.location
        // The local source answers synchronously when its cache exists. A remote result can arrive
        // later and be delivered too.
        localSource.requestContent(info, localCallback)
        remoteSource.requestAds(info, remoteCallback)
    }

    /**
     * Initialized at construction, so both callbacks exist before loadAds can be called.
     */
    private val localCallback = LoadCallback(Source.LOCAL)
    private val remoteCallback = LoadCallback(Source.REMOTE)

    fun reload(info: AdvertisingContentInfo) {
        // Leaves listenerRef and requestedLocation as set by the last loadAds.
        localSource.requestContent(info, localCallback)
    }

    companion object {
        private val log = Log.getLog(AdRepository::class.java)
    }
}
