package ru.pelraro.appmetricstracker.internal.sender.bucketizers

/**
 * Ranges of the app's startup time, in ms.
 */
internal object StartupBucketizer : RangeBucketizer(listOf(500, 1_000, 2_000, 3_000, 5_000, 10_000))
