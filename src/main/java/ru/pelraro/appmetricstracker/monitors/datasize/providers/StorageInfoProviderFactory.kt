/*
 * create always returns an OldStorageInfoProvider, whatever the device, and builds a new one on
 * each call.
 */
package ru.pelraro.appmetricstracker.monitors.datasize.providers

import android.content.Context

/**
 * Makes the storage measurer for this device.
 */
internal class StorageInfoProviderFactory(private val context: Context) {

    fun create(): StorageInfoProvider = OldStorageInfoProvider(context)
}
