/*
 * Turns a parsed ad configuration DTO into an AdConfig with its banners, keeping non-fatal
 * problems as reports next to the result. toAdConfig hands the work to parseBanners, which reads
 * the contents in two passes: banner contents first, which become folder or in-message banners
 * depending on their location type, and interstitial contents second. Folder banners go through
 * parseFolderBanners, which works out screen positions and drops providers or banners it cannot
 * use, recording an AdError for each. Structural problems throw WrongFormatException or
 * NoBannersException instead, which aborts the whole conversion rather than producing a partial
 * config.
 */
package ru.pelraro.ads.model.dto

import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.Banner
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.FolderBannerFilter
import ru.pelraro.ads.model.data.InMessageBanner
import ru.pelraro.ads.model.data.InMessageBannerFilter
import ru.pelraro.ads.model.data.InterstitialBanner
import ru.pelraro.ads.model.entity.AdExtras
import ru.pelraro.ads.model.entity.AdParallaxExtras
import ru.pelraro.ads.model.entity.AdRbExtras
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity.ActionType
import ru.pelraro.ads.model.entity.ExtrasType
import ru.pelraro.ads.model.entity.InMessageBannerEntity
import ru.pelraro.ads.model.entity.InterstitialEntity
import ru.pelraro.ads.model.error.AdError
import ru.pelraro.ads.model.error.NoBannersException
import ru.pelraro.ads.model.error.WrongFormatException

/**
 * The timestamp is the moment of conversion, not a value from the DTO; toBooleanStrict accepts
 * only exactly "true" or "false" and throws otherwise, while a missing debug flag means false.
 */
fun AdConfigDto.toAdConfig(): ResultWithReports<AdConfig> {
    // Only the banner list can carry reports; the remaining fields are copied straight from the
    // DTO.
    val banners = parseBanners(this, targeting.locations)
    return ResultWithReports(
        AdConfig(
            id = id,
            segment = segment,
            version = targeting.version,
            timestamp = System.currentTimeMillis(),
            isDebugMode = targeting.debug?.toBooleanStrict() ?: false,
            banners = banners.data
        ), banners.errors
    )
}

private fun parseBanners(
    dto: AdConfigDto,
    locations: Map<String, AdLocationDto>
): ResultWithReports<List<Banner>> {
    // Gathers reports from folder banners only, since the in-message and interstitial paths return
    // none; being a set, equal errors are kept once.
    val allBanners = hashSetOf<AdError>()
    val banners = dto.contents
        .filterIsInstance<AdContentDto.AdContentBanner>()
        .flatMap {
            val location = locations[it.location]
            // A content entry whose location is missing from the map, or has no type, fails the
            // entire config rather than being skipped.
            if (location?.type == null) throw WrongFormatException("no location type ${it.location}", dto.id)
            // valueOf throws IllegalArgumentException for a type name that is not a LocationType
            // constant.
            val type = LocationType.valueOf(location.type)
            val excludeFolders = location.excludeFolders
            val filterFolders = location.filterFolders
            val settings = it.content.settings

            // Each error rule that is present adds one statistic, so this list holds zero to three
            // entries; only the folder path receives it.
            val errorStatistic = it.content.errorRules?.let { rule ->
                val extErrorStatistic = rule.externalProviderErrorCodes?.let { codes ->
                        mapStatistic(codes, ActionType.EXTERNAL_PROVIDER_ERROR)
                }
                val shortLetterError = rule.shortLetterErrorBodyLength?.let { len ->
                        mapStatistic(len, ActionType.INJECT_MIN_LETTER_ERROR)
                }
                val timeoutStatistic = rule.timeout?.let { timeout ->
                        mapStatistic(timeout, ActionType.REQUEST_TIMEOUT_ERROR)
                }

                listOfNotNull(
                    extErrorStatistic,
                    shortLetterError,
                    timeoutStatistic,
                )
            }.orEmpty()

            // An empty banner list throws for every location type, before the type is even
            // checked.
            val banners = it.content.banners.ifEmpty {
                throw NoBannersException(dto.id)
            }

            when (type) {
                LocationType.folder -> {
                    // Folder content without settings yields no banners and no report.
                    settings?.let { bannerSettings ->
                        val result = parseFolderBanners(
                            banners,
                            errorStatistic,
                            bannerSettings,
                            filterFolders,
                            excludeFolders,
                            dto.id
                        )
                        allBanners.addAll(result.errors)
                        result.data
                    } ?: emptyList()
                }

                // These three location types share one parser, and the type picks the in-message
                // location.
                LocationType.message,
                LocationType.msg_body,
                LocationType.messagebelow -> parseInMessageBanners(banners, it.filters, type)

                else -> throw WrongFormatException("wrong banner format", dto.id)
            }
        }

    // Interstitial banners are mapped into this list, and the filled list is then appended after
    // the regular banners.
    val into = arrayListOf<InterstitialBanner>()
    return ResultWithReports(
        data = arrayListOf<Banner>()
            .apply {
                addAll(banners)
                addAll(
                    dto.contents
                        .filterIsInstance<AdContentDto.AdContentInterstitial>()
                        .mapTo(into) {
                            val location = locations[it.location]
                            if (location?.type == null) throw WrongFormatException(
                                "no location type",
                                dto.id
                            )
                            // Folder and message locations are rejected for interstitials; any
                            // other type goes to parseInterstitialBanner, where types other than
                            // send and splash end up as READ.
                            when (val type = LocationType.valueOf(location.type)) {
                                LocationType.folder, LocationType.message -> throw WrongFormatException(
                                    "wrong interstitial format",
                                    dto.id
                                )

                                else -> parseInterstitialBanner(it.interstitial, type)
                            }
                        }
                )
            },
        errors = allBanners,
    )

}

fun toAdExtras(extrasDto: ExtrasDto): AdExtras {
    // The type is upper-cased before lookup, so "native" matches NATIVE, and an unknown name falls
    // back to UNSUPPORTED_FORMAT instead of throwing.
    val extrasType = try {
        ExtrasType.valueOf(extrasDto.type.uppercase())
    } catch (e: IllegalArgumentException) {
        ExtrasType.UNSUPPORTED_FORMAT
    }

    // The image size comes as "WIDTHxHEIGHT"
    val parallaxExtras = extrasDto.parallaxImages?.let { parallaxList ->
        AdParallaxExtras(
            image = parallaxList.first().url,
            imageWidth = parallaxList.first().size?.split("x")?.get(0)?.toInt(),
            imageHeight = parallaxList.first().size?.split("x")?.get(1)?.toInt(),
        )
    }
    // Extras of any type other than NATIVE and NATIVE_WEB carry no rb extras.
    val rbExtras = if (extrasType != ExtrasType.NATIVE && extrasType != ExtrasType.NATIVE_WEB) {
        null
    } else {
        AdRbExtras(
            domain = extrasDto.domain,
            ogImage = extrasDto.ogImage,
            ogImageWidth = extrasDto.ogImageWidth,
            ogImageHeight = extrasDto.ogImageHeight,
            ogTitle = extrasDto.ogTitle,
            ogType = extrasDto.ogType,
            title = extrasDto.title,
            warning = extrasDto.warning,
            url = extrasDto.callToAction?.url,
            jsRedirectUrl = extrasDto.jsRedirectUrl,
            paRedirectUrl = extrasDto.paRedirectUrl,
            htmlContent = extrasDto.htmlContent
        )
    }

    return AdExtras(
        scheme = extrasDto.scheme,
        extrasPolicy = extrasDto.extrasPolicy,
        type = extrasType,
        html = extrasDto.html,

        parallaxExtras = parallaxExtras,
        rbExtras = rbExtras,
        bannerId = extrasDto.bannerId
    )
}

private fun parseFolderBanners(
    banners: List<AdBannerDto>,
    errorStats: List<AdStatisticEntity>?,
    settings: BannerContentSettingsDto,
    filterFolders: List<Long>,
    excludeFolders: List<Long>,
    segment: String
): ResultWithReports<List<FolderBanner>> {
    // Positions are derived from settings: the first banner sits at the start position and each
    // later one follows step positions after the previous one.
    val initPos = settings.startPosition.toInt()
    val step = settings.step?.toInt()

    val errors = hashSetOf<AdError>()

    // Example: startPosition 3 and step 5 give positions 3, 8 and 13 for three banners; a missing
    // step is only an error once a second banner exists.
    return banners.mapIndexed { index, item ->
        // Banners after the first one are placed every `step` positions
        val position = if (index == 0) initPos else (step
            ?: throw WrongFormatException("not enough data for position", segment))
            .times(index).plus(initPos)

        val providers = item.providers.map { provider ->
            val extras = provider.extras?.let { toAdExtras(it) }

            // Parallax extras override whatever provider type the DTO declares.
            var type = if (extras?.type == ExtrasType.PARALLAX) {
                AdProviderType.RB_SERVER_PARALLAX
            } else {
                AdProviderType.from(provider.type)
            }

            // A provider is dropped if its type is UNKNOWN, or if its type compares at or below
            // RB_SERVER_MULTIFORMAT and it has no extras.
            val ext = if (type <= AdProviderType.RB_SERVER_MULTIFORMAT && extras == null ||
                type == AdProviderType.UNKNOWN
            ) {
                // Only the unknown-type case is reported; providers dropped for missing extras
                // disappear without a report.
                if (type == AdProviderType.UNKNOWN) {
                    errors.add(AdError.UnsupportedProvider(
                        position = position,
                        type = provider.type
                    ))
                }
                null
            } else {
                // The statistics listed in the provider's extras are attached to the mapped
                // provider.
                mapProvider(provider, extras, type).apply {
                    updateStatistics(
                        provider.extras?.statistics?.map { stat ->
                            mapStatistic(
                                value = stat.value,
                                type = ActionType.from(stat.type)
                            )
                        }.orEmpty()
                    )
                }
            }

            ext
        }.filterNotNull()

        // The banner's own statistics come first, followed by the location's error-rule
        // statistics; without its own statistics the banner gets just the rule statistics.
        val extraErrorStatistic = item.statistics?.map {
            mapStatistic(it.value, ActionType.from(it.type))
        }?.plus(errorStats.orEmpty()) ?: errorStats.orEmpty()

        // A banner left with no usable provider is dropped and reported at its position; because
        // positions come from the list index, the banners after it keep their positions.
        if (providers.isEmpty()) {
            errors.add(AdError.NoProvider(position))
            null
        } else {
            FolderBanner(
                contents = providers,
                errorResponseStatistic = extraErrorStatistic,
                errorSettings = mapErrorSettings(settings),
                filter = FolderBannerFilter.create(
                    filterFolders = filterFolders,
                    excludeFolders = excludeFolders
                ),
                0L,
                position = position
            )
        }
    }.filterNotNull().let {
        // The errors set gathers reports across all banners of this content and is returned with
        // the surviving banners.
        ResultWithReports(
            data = it,
            errors = errors,
        )
    }
}

private fun parseInMessageBanners(
    banners: List<AdBannerDto>,
    filter: AdFiltersDto?,
    locationType: LocationType
): List<InMessageBanner> {
    // Unlike the folder path, every provider is mapped without checking its type or extras, and
    // nothing is reported.
    return banners.map { item ->
        InMessageBanner(
            contents = item.providers.map {
                mapProvider(it)
            },
            errorResponseStatistic = item.statistics?.map {
                mapStatistic(
                    value = it.value,
                    type = ActionType.from(it.type)
                )
            }.orEmpty(),
            inMessageBannerFilter = InMessageBannerFilter.create(
                filterByIds = filter?.filterByIds,
                shouldFilterByIds = filter?.shouldFilterByIds,
                position = filter?.position
            ),
            location = when (locationType) {
                // message maps to DFP, msg_body to MSG_TOP, and the remaining type, messagebelow,
                // to MSG_BOT.
                LocationType.message -> InMessageBannerEntity.Location.DFP
                LocationType.msg_body -> InMessageBannerEntity.Location.MSG_TOP
                else -> InMessageBannerEntity.Location.MSG_BOT
            }
        )
    }
}

/**
 * Builds one interstitial from all of its providers; when settings are absent, errorsWithin
 * defaults to 0.
 */
private fun parseInterstitialBanner(
    interstitialDto: InterstitialDto,
    locationType: LocationType
) = interstitialDto.providers.map {
    mapProvider(it)
}.let { providers ->
    InterstitialBanner(
        contents = providers,
        errorResponseStatistic = interstitialDto.statistics?.map {
            mapStatistic(
                value = it.value,
                type = ActionType.from(it.type)
            )
        }.orEmpty(),
        errorsWithin = interstitialDto.settings?.errorsWithin ?: 0L,
        location = when(locationType) {
            // send and splash keep their own locations, and any other accepted type becomes READ.
            LocationType.send -> InterstitialEntity.Location.SEND
            LocationType.splash -> InterstitialEntity.Location.SPLASH
            else -> InterstitialEntity.Location.READ
        }
    )
}
