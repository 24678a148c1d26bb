/*
 * Tests two filters that each turn one AdConfig into another. ParallaxFilter keeps only
 * RB_SERVER_PARALLAX banners when any is present, and otherwise gives back an equal config.
 * TypeComparisonFilter is built with the config now shown and a list of types, then applied to the
 * next config. It keeps a non-reloadable current banner of a listed type in place of the next
 * config's banners. It returns the next config itself when there is no current config or no types.
 */
package ru.pelraro.ads.model.source.local.filter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.AdProvider
import ru.pelraro.ads.model.data.ErrorSettings
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.FolderBannerFilter

@RunWith(RobolectricTestRunner::class)
class FiltersTest {

    /**
     * The position also becomes the provider's id string, so the banners differ by position and
     * type alone.
     */
    private fun banner(position: Int, type: AdProviderType, reloadable: Boolean = true) =
        FolderBanner(listOf(AdProvider(type, "$position", null, null)), emptyList(), ErrorSettings(0),
            FolderBannerFilter.create(emptyList(), emptyList()), 0L, position, isReloadable = reloadable)

    private fun config(vararg banners: FolderBanner) = AdConfig("c", null, null, 1L, false, banners.toList())

    @Test
    fun parallaxBannersWinAndNonReloadableBannersAreKept() {
        val parallax = banner(3, AdProviderType.RB_SERVER_PARALLAX)
        // The parallax banner at position 3 wins, and the plain banner at 1 is dropped.
        assertEquals(listOf(parallax), ParallaxFilter().filter(config(banner(1, AdProviderType.RB_SERVER), parallax)).banners)
        val noParallax = config(banner(1, AdProviderType.RB_SERVER))
        assertEquals(noParallax, ParallaxFilter().filter(noParallax))

        val shownVideo = banner(2, AdProviderType.MY_TARGET_VIDEO, reloadable = false)
        val current = config(shownVideo, banner(5, AdProviderType.RB_SERVER))
        val next = config(banner(2, AdProviderType.RB_SERVER), banner(5, AdProviderType.MY_TARGET))
        // The current banner at position 2 is a non-reloadable MY_TARGET_VIDEO, so the result
        // holds only that banner; the next config's banners at 2 and 5 are gone.
        assertEquals(listOf(shownVideo), TypeComparisonFilter(current, listOf(AdProviderType.MY_TARGET_VIDEO)).filter(next).banners)
        // assertSame: with an empty type list the very same object comes back, not a copy.
        assertSame(next, TypeComparisonFilter(current, emptyList()).filter(next))
        // With no current config there is nothing to keep, so again the same object is returned.
        assertSame(next, TypeComparisonFilter(null, listOf(AdProviderType.MY_TARGET_VIDEO)).filter(next))
    }
}
