/*
 * Tests the binder that MyTargetBannerBinderFactory creates for MY_TARGET banners, through its
 * load listener, its visibility listener and the analytics log. Both listeners append to events,
 * so the order of callbacks can be checked. A first load with nothing offered fails: the load
 * listener hears failed, and a load_error event with the placement id is logged. After a banner is
 * offered through StandInAds and a holder is set, loading reports the banner visible and then
 * loaded.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.os.Looper
import android.view.View
import com.my.target.common.StandInAds
import com.my.target.nativeads.banners.NativeBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdProvider
import ru.pelraro.ads.model.data.ErrorSettings
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.FolderBannerFilter
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

@RunWith(RobolectricTestRunner::class)
class MyTargetBannerBinderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Callbacks from both listeners in the order they arrive.
     */
    private val events = ArrayList<String>()
    private val banner = FolderBanner(listOf(AdProvider(AdProviderType.MY_TARGET, "123", null, null)), emptyList(),
        ErrorSettings(0), FolderBannerFilter.create(emptyList(), emptyList()), 0L, 3)

    private val loadListener = object : OnAdLoadCompleteListener {
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdLoadFailed() { events += "failed" }
    }
    private val visibleListener = object : OnBannerVisibleListener {
        override fun onBannerVisible(banner: FolderBanner) { events += "visible ${banner.id}" }
    }

    /**
     * Minimal holder: binding an ad only registers the item view with it, and nothing else is
     * drawn.
     */
    private class Holder(view: View) : FolderBannerHolder(view), MyTargetHolder {
        override fun showLoading() {}
        override fun resetView() {}
        override fun bindAd(ad: InteractedMyTargetAd, imageDownloader: ImageDownloader, imageLoader: ImageLoader) {
            ad.registerView(itemView, emptyList(), null)
        }
    }

    /**
     * Each call builds a fresh binder for the same banner, with placement id 123 and an image
     * loader that does nothing.
     */
    private fun binder() = MyTargetBannerBinderFactory(ImageLoader { _, _, _, _, _ -> }, ImageDownloader.HTTP,
        AdAnalytics(MailAppDependencies.analytics(context)), MyTargetBannerCache(), Logger("test"))
        .createBinder(AdProviderType.MY_TARGET, context, banner, loadListener, visibleListener,
            AdConfiguration(-1, emptyList(), 0, AdConfiguration.MtConfig(false, false)))

    @Test
    fun adLoadsThroughTheStandInAndNoAdIsReportedSoTheBannerFallsBack() {
        val failing = binder()
        failing.loadAd()
        // Loading finishes on the main looper, so the callbacks arrive only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("failed"), events)
        // The placement_id of 123 comes from the provider's id in banner.
        assertTrue(ShadowLog.getLogsForTag("MailAppAnalytics").any { it.msg.contains("event=load_error") && it.msg.contains("placement_id=123") })

        events.clear()
        // The offered banner is what the next load returns, unlike the first load, which had
        // nothing offered.
        StandInAds.offer(NativeBanner("Sale", "All week", "Go", "", "18+"))
        @Suppress("UNCHECKED_CAST")
        val binder = binder() as MyTargetBannerBinder<Holder>
        binder.setHolder(Holder(View(context)))
        binder.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        // The visibility callback fires before the load listener hears loaded.
        assertEquals(listOf("visible 3", "loaded"), events)
        assertTrue(binder.isLoaded() && binder.isShowing)
    }
}
