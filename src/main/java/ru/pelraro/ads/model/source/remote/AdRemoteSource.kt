/*
 * Turns the callback request into a suspend call, then parses the JSON with Moshi into an AdConfig
 * and sends analytics for each failure.
 */
package ru.pelraro.ads.model.source.remote

import com.squareup.moshi.Moshi
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.pelraro.ads.AdAnalyticSender
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.dto.AdConfigDto
import ru.pelraro.ads.model.dto.toAdConfig
import ru.pelraro.util.log.Logger

/**
 * Fetches the folder banners config from the ad server and reads it as a version 4 config.
 */
internal class AdRemoteSource(
    private val configProvider: AdConfigProvider,
    private val moshi: Moshi,
    private val analyticSender: AdAnalyticSender,
    private val configuration: AdConfiguration,
    private val logger: Logger,
) {

    /**
     * The new config, or null when it could not be had or read.
     */
    suspend fun fetchConfig(excludeBanners: List<Long>): AdConfig? {
        // Asks for folder banners of every provider type except UNKNOWN, with page index and count
        // both set to 0.
        val params = AdConfigProvider.BannersParams(FOLDER_BANNERS, AdProviderType.values().toList() - AdProviderType.UNKNOWN, 0, 0)
        // A second callback would resume the continuation again and throw IllegalStateException.
        val json = suspendCancellableCoroutine<String?> { continuation ->
            configProvider.loadBannersForParams(object : AdConfigProvider.OnAdLoadedCallback {
                override fun onAdLoaded(ad: String) = continuation.resume(ad)

                override fun onError() = continuation.resume(null)
            }, params, excludeBanners)
        }
        if (json == null) {
            analyticSender.sendConfigLoadFailed("request")
            return null
        }
        return try {
            // A JSON null parses to null and returns without sending any failure. Otherwise the
            // soft errors are sent before the data is returned.
            val result = moshi.adapter(AdConfigDto::class.java).fromJson(json)?.toAdConfig() ?: return null
            analyticSender.sendConfigErrors(result.errors)
            logger.debug("remote config ${result.data.id}")
            result.data
        } catch (e: IOException) {
            analyticSender.sendConfigLoadFailed("json: ${e.message}")
            null
        } catch (e: Exception) {
            analyticSender.sendConfigLoadFailed("format: ${e.message}")
            null
        }
    }

    private companion object {
        const val FOLDER_BANNERS = "folder"
    }
}
