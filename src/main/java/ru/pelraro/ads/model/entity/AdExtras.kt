/*
 * Holds what the config says about a provider's ad: a required format plus optional HTML, parallax
 * and RB fields. Every field except type may be null, so readers must handle absent values, as
 * FolderBanner.url does when it reads rbExtras.url.
 */
package ru.pelraro.ads.model.entity

import java.io.Serializable

/**
 * What the config itself says of a provider's ad: its format, HTML, parallax image and RB texts.
 */
data class AdExtras(
    val scheme: String?,
    val extrasPolicy: String?,
    val type: ExtrasType,
    val html: String?,
    val parallaxExtras: AdParallaxExtras?,
    val rbExtras: AdRbExtras?,
    val bannerId: Long? = null,
) : Serializable

data class AdParallaxExtras(
    val image: String?,
    val imageWidth: Int?,
    val imageHeight: Int?,
) : Serializable

data class AdRbExtras(
    val domain: String?,
    val ogImage: String?,
    val ogImageWidth: Int?,
    val ogImageHeight: Int?,
    val ogTitle: String?,
    val ogType: String?,
    val title: String?,
    val warning: String?,
    val url: String?,
    val jsRedirectUrl: String?,
    val paRedirectUrl: String?,
    val htmlContent: String?,
) : Serializable
