package ru.pelraro.ads

import ru.pelraro.ads.model.AdProviderType

/**
 * The ad settings of the app configuration: how long an ad config holds ([configTtl] seconds, -1
 * for the config's own TTL), which provider types must not be swapped on reload ([comparedTypes]),
 * how long the cached config counts as fresh ([cacheTtlMinutes]) and the myTarget settings.
 */
class AdConfiguration(
    val configTtl: Int,
    val comparedTypes: List<AdProviderType>,
    val cacheTtlMinutes: Long,
    val mtConfig: MtConfig,
) {
    /**
     * Whether a loaded myTarget ad is kept for the banner's next showing, and whether video is
     * loaded with the ad.
     */
    class MtConfig(val isCacheEnabled: Boolean, val isPreloadVideo: Boolean)

    /**
     * How the folder banner cards look: the design they are drawn in ([designType]) and how many
     * seconds an ad's disclaimer is shown in place of the ad ([disclaimerDuration]).
     */
    class DesignConfig(val designType: Int, val disclaimerDuration: Int)
}
