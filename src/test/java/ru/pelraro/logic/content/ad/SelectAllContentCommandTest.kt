/*
 * Stores one BannersContent with two banners, only one of which has an ads provider, and reads it
 * back with SelectAllContentCommand. The provider carries a placement id and one statistic URL.
 * The assertions check that the loaded tree keeps the banner with its provider, sender pattern and
 * statistic, and leaves out the banner without a provider.
 */
package ru.pelraro.logic.content.ad

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.data.entities.ad.AdsProvider
import ru.pelraro.data.entities.ad.AdsStatistic
import ru.pelraro.data.entities.ad.AdvertisingBanner
import ru.pelraro.data.entities.ad.BannersContent
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.logic.content.ad.impl.command.SelectAllContentCommand
import ru.pelraro.mailbox.cmd.ExecutorSelectors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SelectAllContentCommandTest {

    @Test
    fun storedContentIsReadBackWithoutBannersThatHaveNoProviders() {
        val context = RuntimeEnvironment.getApplication()
        val helper = SqliteHelper.from(context)
        val content = BannersContent()
        helper.getDao(BannersContent::class.java).create(content)
        val banners = helper.getDao(AdvertisingBanner::class.java)
        // The sender pattern is a regular expression; the escaped dots match only literal dots in
        // the domain.
        val shown = AdvertisingBanner().apply { bannersContent = content; senderPattern = ".*@shop\\.example\\.org" }
        // This banner is given no provider; it is the one the read should leave out.
        val empty = AdvertisingBanner().apply { bannersContent = content }
        banners.create(shown)
        banners.create(empty)
        val provider = AdsProvider().apply { banner = shown; setProvider(AdsProvider.Type.MY_TARGET); placementId = "42" }
        helper.getDao(AdsProvider::class.java).create(provider)
        helper.getDao(AdsStatistic::class.java).create(AdsStatistic().apply {
            adsProvider = provider; setUrl("https://stat.example.org/show"); actionType = AdsStatistic.ActionType.SHOWNONSCROLL
        })

        // The command runs on the default executor selector and the test waits at most five
        // seconds for it.
        val response = SelectAllContentCommand(context, BannersContent::class.java)
            .execute(ExecutorSelectors.defaultSelector()).getOrThrow(5, TimeUnit.SECONDS)

        val loaded = response.itemList!!.single()
        // single() fails if the banner without a provider was loaded too.
        val banner = loaded.banners.single()
        assertEquals(shown.id, banner.id)
        // An address at the shop domain matches the stored pattern.
        assertEquals(true, banner.isSenderExist("news@shop.example.org"))
        val loadedProvider = banner.adsProviders.single()
        assertEquals("42", loadedProvider.placementId)
        assertEquals("https://stat.example.org/show", loadedProvider.statistics.single().statisticUrl)
        // With one provider, moveToNext succeeds once, makes that provider current, and then
        // reports the end.
        assertEquals(true, banner.moveToNext())
        assertEquals(loadedProvider, banner.currentProvider)
        assertEquals(false, banner.moveToNext())
        // Both banner rows are still stored; the banner without a provider is left out only when
        // content is read.
        assertEquals(2L, banners.countOf())
    }
}
