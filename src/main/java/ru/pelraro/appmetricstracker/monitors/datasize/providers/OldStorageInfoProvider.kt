/*
 * Computes storage sizes by adding up the app data directory and every external cache directory,
 * then returns the data size, the cache size and their sum.
 */
package ru.pelraro.appmetricstracker.monitors.datasize.providers

import android.content.Context
import androidx.core.content.ContextCompat
import ru.pelraro.appmetricstracker.monitors.common.getDirSize

internal class OldStorageInfoProvider(
    private val context: Context
) : StorageInfoProvider {
    override fun getStorageInfo(): AppStorageInfo {
        // A null data directory counts as zero bytes.
        val dataSize = ContextCompat.getDataDir(context)?.getDirSize() ?: 0L
        // Entries are null for storage devices that are currently unavailable
        val cacheSize = context.externalCacheDirs.sumOf { dir ->
            dir?.getDirSize() ?: 0L
        }

        return AppStorageInfo(
            dataSize,
            cacheSize,
            dataSize + cacheSize,
        )
    }

    private companion object
}
