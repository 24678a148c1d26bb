package ru.pelraro.appmetricstracker.internal.sender.bucketizers

/**
 * Ranges of a session's duration, in ms: 10 s, 30 s, 1, 5, 15 and 30 min, 1 h.
 */
internal object SessionDurationBucketizer :
    RangeBucketizer(listOf(10_000, 30_000, 60_000, 300_000, 900_000, 1_800_000, 3_600_000))
