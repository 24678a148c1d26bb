/*
 * Groups the location enums of in-message ads and full-screen ads under two holder objects.
 */
package ru.pelraro.ads.model.entity

/**
 * Banners shown in the message screen.
 */
object InMessageBannerEntity {
    enum class Location { DFP, MSG_TOP, MSG_BOT }
}

/**
 * Full-screen ads.
 */
object InterstitialEntity {
    enum class Location { SEND, SPLASH, READ }
}
