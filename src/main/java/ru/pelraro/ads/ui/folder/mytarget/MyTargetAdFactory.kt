/*
 * Gives each ad kind a factory that builds its ad from a shared cache, config and logger, plus the
 * check run before loading; MyTargetBannerConditions allows a load only while the active network
 * is connected and offers "no_network" as the error to report otherwise.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context
import android.net.ConnectivityManager
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.util.log.Logger

/**
 * Makes the myTarget ad of one kind for the binders of any holder type H.
 */
interface MyTargetAdFactory<in H> {
    fun createAd(bannerCache: MyTargetBannerCache, mtConfig: AdConfiguration.MtConfig, logger: Logger): InteractedMyTargetAd

    fun createConditions(): MyTargetBannerConditions
}

/**
 * When a myTarget ad can be had at all: the device must be online.
 */
class MyTargetBannerConditions {
    val errorMessage = "no_network"

    fun isAllowed(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
