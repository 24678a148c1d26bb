/*
 * Four fixed formats; AdExtras.type always holds one of them and is never null.
 */
package ru.pelraro.ads.model.entity

/**
 * The format of a banner's extras.
 */
enum class ExtrasType {
    NATIVE, NATIVE_WEB, PARALLAX, UNSUPPORTED_FORMAT
}
