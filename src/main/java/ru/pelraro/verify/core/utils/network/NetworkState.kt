package ru.pelraro.verify.core.utils.network

/**
 * The kind of network the device is on.
 */
enum class NetworkState {
    NONE,
    WIFI,
    CELLULAR,
    OTHER,
}
