/*
 * Maps banner ids to loaded native ads; both methods synchronize on the cache, and put overwrites
 * an earlier ad of the same id.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.util.SparseArray

/**
 * The loaded myTarget ads by folder banner, so a banner shown again gets its ad without a new load.
 */
class MyTargetBannerCache {
    private val ads = SparseArray<MyTargetNativeAd>()

    @Synchronized
    fun get(bannerId: Int): MyTargetNativeAd? = ads.get(bannerId)

    @Synchronized
    fun put(bannerId: Int, ad: MyTargetNativeAd) = ads.put(bannerId, ad)
}
