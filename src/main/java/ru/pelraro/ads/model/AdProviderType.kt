/*
 * Lists the ad networks a banner slot can come from, in a fixed order; config names map to them
 * through from, with UNKNOWN as the fallback.
 */
package ru.pelraro.ads.model

/**
 * The ad network of a banner. The RB server types come first: a type ordered at or before
 * [RB_SERVER_MULTIFORMAT] is shown from the config's own extras.
 */
enum class AdProviderType {
    RB_SERVER,
    RB_SERVER_EXPANDABLE,
    RB_SERVER_BIG_IMAGE,
    RB_SERVER_BIG,
    RB_SERVER_PARALLAX,
    RB_SERVER_MULTIFORMAT,
    MY_TARGET,
    MY_TARGET_MULTIFORMAT,
    MY_TARGET_VIDEO,
    UNKNOWN;

    companion object {
        /**
         * The type of the given name, in any case; [UNKNOWN] for a name it does not know.
         */
        fun from(name: String): AdProviderType =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
    }
}
