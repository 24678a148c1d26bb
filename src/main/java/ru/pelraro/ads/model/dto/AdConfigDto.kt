/*
 * Describes the version 4 config JSON as Moshi reads it: targeting names the locations, and
 * contents put banners or an interstitial into each one. AdContentDto is polymorphic, and Moshi
 * uses its AdapterFactory only when the factory is added to the Moshi builder. Non-null fields
 * without defaults are required, so Moshi fails the read when one of them is missing.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * A version 4 ad config as the ad server sends it: where ads go ([TargetingDto.locations]) and
 * what goes there ([contents]).
 */
data class AdConfigDto(
    val id: String,
    val segment: String?,
    val targeting: TargetingDto,
    val contents: List<AdContentDto>,
)

/**
 * Both version and debug are kept as raw strings, and each is null when absent.
 */
data class TargetingDto(
    val version: String?,
    val debug: String?,
    val locations: Map<String, AdLocationDto>,
)

/**
 * A place for ads: its [LocationType] name and, for folders, which folders it is in or not.
 */
data class AdLocationDto(
    val type: String?,
    val excludeFolders: List<Long> = emptyList(),
    val filterFolders: List<Long> = emptyList(),
)

/**
 * What goes to one location: banners, or an interstitial (told apart by the "interstitial" key).
 */
sealed class AdContentDto {
    /**
     * Shared by both kinds, so contents can be grouped by location without knowing their kind.
     */
    abstract val location: String

    data class AdContentBanner(
        override val location: String,
        val filters: AdFiltersDto?,
        val content: BannerContentDto,
    ) : AdContentDto()

    data class AdContentInterstitial(
        override val location: String,
        val interstitial: InterstitialDto,
    ) : AdContentDto()

    /**
     * Reads a content as the kind its keys tell.
     */
    object AdapterFactory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            // The check is on the exact class, so the two subclass adapters fetched next come from
            // other factories and never loop back here. Returning null lets Moshi try its other
            // factories.
            if (Types.getRawType(type) != AdContentDto::class.java) return null
            val banner = moshi.adapter(AdContentBanner::class.java)
            val interstitial = moshi.adapter(AdContentInterstitial::class.java)
            return object : JsonAdapter<AdContentDto>() {
                override fun fromJson(reader: JsonReader): AdContentDto? {
                    // The whole value is read into maps first so its keys can be checked. A JSON
                    // null, or any value that is not an object, yields null.
                    val value = reader.readJsonValue() as? Map<*, *> ?: return null
                    // Any object with an "interstitial" key is read as an interstitial, even when
                    // that key's value is null. Every other object is read as a banner, so a
                    // banner missing its fields fails inside the banner adapter.
                    return if (value.containsKey("interstitial")) interstitial.fromJsonValue(value) else banner.fromJsonValue(value)
                }

                override fun toJson(writer: JsonWriter, value: AdContentDto?) {
                    // Because the type is sealed, this when covers every case, and writing picks
                    // the adapter by the value's actual class.
                    when (value) {
                        is AdContentBanner -> banner.toJson(writer, value)
                        is AdContentInterstitial -> interstitial.toJson(writer, value)
                        null -> writer.nullValue()
                    }
                }
            }
        }
    }
}

/**
 * settings and errorRules may be absent; banners is required, and Moshi fails the read when it is
 * missing.
 */
data class BannerContentDto(
    val settings: BannerContentSettingsDto?,
    val errorRules: ErrorRulesDto?,
    val banners: List<AdBannerDto>,
)

/**
 * The statistics to send when a provider fails with one of the codes, a letter is too short, or a
 * request times out.
 */
data class ErrorRulesDto(
    val externalProviderErrorCodes: String?,
    val shortLetterErrorBodyLength: String?,
    val timeout: String?,
)

/**
 * Folder banners go at [startPosition] and every [step] after it.
 */
data class BannerContentSettingsDto(
    val startPosition: Int,
    val step: Int?,
    val errorsWithin: Long?,
)

data class AdFiltersDto(
    val filterByIds: List<Long>?,
    val shouldFilterByIds: Boolean?,
    val position: Int?,
)

data class AdBannerDto(
    val providers: List<ProviderDto>,
    val statistics: List<StatisticDto>?,
)

/**
 * Only type is required. Its text goes through AdProviderType.from, so an unknown network becomes
 * UNKNOWN rather than a read error.
 */
data class ProviderDto(
    val type: String,
    val placementId: String?,
    val priority: Int?,
    val extras: ExtrasDto?,
)

/**
 * Here type is text; AdStatisticEntity.ActionType.from turns such text into an action, giving
 * UNKNOWN when nothing matches.
 */
data class StatisticDto(
    val value: String,
    val type: String,
)

/**
 * type is the only required field, so one shape carries the fields of every format and the unused
 * ones stay null.
 */
data class ExtrasDto(
    val type: String,
    val parallaxImages: List<ParallaxImageDto>?,
    val domain: String?,
    val ogImage: String?,
    val ogImageWidth: Int?,
    val ogImageHeight: Int?,
    val ogTitle: String?,
    val ogType: String?,
    val title: String?,
    val warning: String?,
    val callToAction: CallToActionDto?,
    val jsRedirectUrl: String?,
    val paRedirectUrl: String?,
    val htmlContent: String?,
    val scheme: String?,
    val extrasPolicy: String?,
    val html: String?,
    val statistics: List<StatisticDto>?,
    val bannerId: Long?,
)

data class ParallaxImageDto(
    val url: String?,
    val size: String?,
)

data class CallToActionDto(
    val url: String?,
)

data class InterstitialDto(
    val providers: List<ProviderDto>,
    val statistics: List<StatisticDto>?,
    val settings: InterstitialSettingsDto?,
)

data class InterstitialSettingsDto(
    val errorsWithin: Long?,
)
