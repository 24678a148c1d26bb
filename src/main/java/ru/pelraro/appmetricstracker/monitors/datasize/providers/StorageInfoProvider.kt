/*
 * The StorageInfoProviderFactory supplies the implementation that is used.
 */
package ru.pelraro.appmetricstracker.monitors.datasize.providers

/**
 * Measures how much storage the app's data takes.
 */
internal interface StorageInfoProvider {
    fun getStorageInfo(): AppStorageInfo
}
