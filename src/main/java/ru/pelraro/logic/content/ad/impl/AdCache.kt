/*
 * Holds a parsed ad configuration in memory and answers content lookups from it without the
 * database. Each lookup scans the contents in order and returns the first of the matching type, or
 * null when there is none.
 */
package ru.pelraro.logic.content.ad.impl

import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo
import ru.pelraro.data.cmd.database.InterstitialAdvertisingContentInfo
import ru.pelraro.data.entities.ad.AdvertisingContent
import ru.pelraro.data.entities.ad.AdvertisingParameters
import ru.pelraro.data.entities.ad.BannersContent
import ru.pelraro.data.entities.ad.Interstitial

/**
 * One ad configuration held in memory: its parameters and its contents. A request gets the first
 * content of its kind, as the database selection does.
 */
class AdCache(val parameters: AdvertisingParameters?, private val contents: List<AdvertisingContent>) {

    /**
     * The nullable cast lets a missing banners content come back as null.
     */
    fun getBannersContent(info: BannersAdvertisingContentInfo): BannersContent? =
        contents.firstOrNull { it is BannersContent } as BannersContent?

    fun getInterstitialContent(info: InterstitialAdvertisingContentInfo): AdvertisingContent? =
        contents.firstOrNull { it is Interstitial }
}
