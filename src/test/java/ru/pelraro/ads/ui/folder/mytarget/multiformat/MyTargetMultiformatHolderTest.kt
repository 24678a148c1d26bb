/*
 * Checks that MyTargetMultiformatHolder switches between two content layouts as the binder
 * delivers an image ad and then a video ad. The test builds the item view by hand and sets the
 * holder on a binder from MyTargetBannerBinderFactory. It offers ads through StandInAds and runs
 * the main looper: loadAd delivers the first ad, and waiting RELOAD_DELAY_MS delivers the second.
 * Lookups go through contentContainer, so each assertion sees only the layout in the item at that
 * moment. The image loader records every url it is asked to load.
 */
package ru.pelraro.ads.ui.folder.mytarget.multiformat

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.my.target.common.StandInAds
import com.my.target.nativeads.banners.ImageData
import com.my.target.nativeads.banners.NativePromoBanner
import com.my.target.nativeads.views.MediaAdView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.ads.AdAnalyticSender
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.R
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdChoicesAction
import ru.pelraro.ads.model.data.AdProvider
import ru.pelraro.ads.model.data.ErrorSettings
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.FolderBannerFilter
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.ads.ui.folder.DismissedBy
import ru.pelraro.ads.ui.folder.ExternalProviderBannerBinder
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerBinder
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerBinderFactory
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.uikit.view.RecyclingImageView
import ru.pelraro.util.log.Logger

@RunWith(RobolectricTestRunner::class)
class MyTargetMultiformatHolderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every url handed to the image loader, in order; the last check expects exactly one per ad.
     */
    private val loadedImages = ArrayList<String>()
    private val banner = FolderBanner(listOf(AdProvider(AdProviderType.MY_TARGET_MULTIFORMAT, "123", null, null)), emptyList(),
        ErrorSettings(0), FolderBannerFilter.create(emptyList(), emptyList()), 0L, 3)

    /** The item as the list makes it: the content container, with the video layout in it, and the close button. */
    private fun itemView() = FrameLayout(context).apply {
        // The holder finds its content container and close button by these two ids, so the item
        // must carry them.
        addView(FrameLayout(context).apply { id = R.id.multiformat_content; View.inflate(context, R.layout.l, this) })
        addView(ImageView(context).apply { id = R.id.multiformat_close })
    }

    /** A view of the layout now in the item. */
    private fun MyTargetMultiformatHolder.shown(id: Int): View = contentContainer().findViewById<View>(id)!!

    /**
     * Fails with a cast error if the view is not a TextView, and shown throws if the id is absent.
     */
    private fun MyTargetMultiformatHolder.textOf(id: Int) = (shown(id) as TextView).text.toString()

    @Suppress("UNCHECKED_CAST")
    private fun binder() = MyTargetBannerBinderFactory(ImageLoader { _, _, url, _, _ -> loadedImages += url }, ImageDownloader.HTTP,
        AdAnalytics(MailAppDependencies.analytics(context)), MyTargetBannerCache(), Logger("test"))
        .createBinder(AdProviderType.MY_TARGET_MULTIFORMAT, context, banner,
            object : OnAdLoadCompleteListener {
                override fun onAdLoaded() {}
                override fun onAdLoadFailed() {}
            },
            object : OnBannerVisibleListener {
                override fun onBannerVisible(banner: FolderBanner) {}
            },
            AdConfiguration(-1, emptyList(), 0, AdConfiguration.MtConfig(false, false))) as MyTargetBannerBinder<MyTargetMultiformatHolder>

    @Test
    fun anImageAdThenAVideoAdSwitchTheLayoutAndFillTheBanner() {
        // The holder is given the design values 7 and 5; getDesignType returns 7 after the image
        // ad below.
        val holder = MyTargetMultiformatHolder(itemView(), NoBannerActions, AdConfiguration.DesignConfig(7, 5), true)
        val binder = binder()

        // no ad yet: the item shows that it is loading
        binder.setHolder(holder)
        // Right after setHolder, before any load, the loading container is visible and the ad
        // container hidden.
        assertTrue(holder.loadingContainer.isVisible && !holder.adContainer.isVisible)

        StandInAds.offer(NativePromoBanner("Sale", "All week", "Go", "", "18+", false, ImageData("http://img.example/sale.png"),
            null, 0f, null, "web", "shop.example"))
        binder.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        // View s is absent after the image ad, while after the video ad the same id resolves to a
        // MediaAdView, so its presence tells which layout is in the item.
        assertNull(holder.contentContainer().findViewById<View>(R.id.s))
        assertTrue(holder.shown(R.id.i) is RecyclingImageView)
        // The offered strings Sale, All week, Go and 18+ are read back from views w, f, e and q.
        assertEquals(listOf("Sale", "All week", "Go", "18+"), listOf(R.id.w, R.id.f, R.id.e, R.id.q).map { holder.textOf(it) })
        // The image ad's one image url reaches the image loader exactly once.
        assertEquals(listOf("http://img.example/sale.png"), loadedImages)
        // After the image ad, view r is hidden and view c is visible.
        assertTrue(!holder.shown(R.id.r).isVisible && holder.shown(R.id.c).isVisible)
        assertEquals(7, holder.getDesignType())

        // the reload brings a video ad with a disclaimer: the video layout shows the disclaimer first
        StandInAds.offer(NativePromoBanner("Trailer", "Now showing", "", "Not a medicine", "", true, ImageData("http://img.example/poster.png"),
            null, 0f, null, "web", "cinema.example"))
        // Advancing the looper by RELOAD_DELAY_MS triggers the reload, which takes the newly
        // offered ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ExternalProviderBannerBinder.RELOAD_DELAY_MS))
        val media = holder.shown(R.id.s) as MediaAdView
        // The media view's background is a plain black ColorDrawable.
        assertEquals(Color.BLACK, (media.background as ColorDrawable).color)
        // With the video ad the design type becomes 34, not the 7 passed to the holder.
        assertEquals(34, holder.getDesignType())
        assertEquals("Trailer", holder.textOf(R.id.w))
        // Views e and q held Go and 18+ for the image ad and are hidden now; the video ad passes
        // empty strings in those places.
        assertFalse(holder.shown(R.id.e).isVisible || holder.shown(R.id.q).isVisible)
        // View f first shows the ad's fourth string instead of its second.
        assertEquals("Not a medicine", holder.textOf(R.id.f))
        val adChildren = holder.shown(R.id.d)
        // View d stays hidden while f shows that string.
        assertFalse(adChildren.isVisible)

        // Five seconds later f switches to the ad's second string and d becomes visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("Now showing", holder.textOf(R.id.f))
        assertTrue(adChildren.isVisible)
        // Each ad's image url was loaded once, in the order the ads arrived.
        assertEquals(listOf("http://img.example/sale.png", "http://img.example/poster.png"), loadedImages)
    }
}

/**
 * Listener that ignores every banner action, since the test checks only views.
 */
private object NoBannerActions : BannerActionListener {
    override fun onBannerShown(banner: FolderBanner) {}
    override fun onBannerDismissed(banner: FolderBanner, dismissedBy: DismissedBy) {}
    override fun onBannerClosed(banner: FolderBanner) {}
    override fun onBannerEvent(banner: FolderBanner, event: String) {}
    override fun onInfoClick(banner: FolderBanner, folderBannerModel: BannersAdapter.FolderBannerModel, adAnalyticSender: AdAnalyticSender) {}
    override fun onBannerAction(banner: FolderBanner) {}
    override fun onAdChoicesClick(adChoicesAction: AdChoicesAction) {}
}
