/*
 * Soft AdError values report parts dropped while a config is read; the two exceptions stop the
 * read, and their messages name the config id.
 */
package ru.pelraro.ads.model.error

/**
 * A part of an ad config that was left out, with the position it had.
 */
sealed class AdError {
    data class UnsupportedProvider(val position: Int, val type: String) : AdError()

    data class NoProvider(val position: Int) : AdError()
}

/**
 * A config whose banners content has no banners.
 */
class NoBannersException(val id: String) : Exception("No banners in config $id")

/**
 * A config that cannot be read as a whole.
 */
class WrongFormatException(message: String, val id: String) : Exception("$message (config $id)")
