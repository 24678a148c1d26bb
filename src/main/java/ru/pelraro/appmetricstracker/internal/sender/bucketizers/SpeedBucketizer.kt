package ru.pelraro.appmetricstracker.internal.sender.bucketizers

/**
 * Ranges of an operation's duration, in ms.
 */
internal object SpeedBucketizer : RangeBucketizer(listOf(100, 300, 500, 1_000, 2_000, 5_000))
