/*
 * Converts single config DTO parts into model objects. Also defines the location kinds and the
 * wrapper that pairs a parse result with its soft errors.
 */
package ru.pelraro.ads.model.dto

import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdProvider
import ru.pelraro.ads.model.data.ErrorSettings
import ru.pelraro.ads.model.entity.AdExtras
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.model.error.AdError

/**
 * The kinds of location of a config, as the config names them.
 */
@Suppress("EnumEntryName")
enum class LocationType { folder, message, msg_body, messagebelow, send, splash }

/**
 * A parsed value with the soft errors found on the way.
 */
data class ResultWithReports<T>(val data: T, val errors: Set<AdError>)

fun mapStatistic(value: String, type: AdStatisticEntity.ActionType) = AdStatisticEntity(value, type)

/**
 * An unrecognised provider type becomes UNKNOWN instead of failing, and extras are converted only
 * when the DTO has them.
 */
fun mapProvider(providerDto: ProviderDto): AdProvider =
    mapProvider(providerDto, providerDto.extras?.let { toAdExtras(it) }, AdProviderType.from(providerDto.type))

/**
 * A missing placement id becomes an empty string, and statistics start empty until they are
 * attached.
 */
fun mapProvider(providerDto: ProviderDto, extras: AdExtras?, type: AdProviderType) =
    AdProvider(type, providerDto.placementId.orEmpty(), providerDto.priority, extras)

/**
 * A missing errorsWithin becomes 0.
 */
fun mapErrorSettings(settings: BannerContentSettingsDto) = ErrorSettings(settings.errorsWithin ?: 0L)
