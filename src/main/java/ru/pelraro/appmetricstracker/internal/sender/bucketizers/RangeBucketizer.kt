/*
 * Scans the bounds in order and stops at the first one above the value; with an empty list, every
 * value is 0+.
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

/**
 * Names the range between two bounds that a value falls into: with bounds 100 and 500, 50 is
 * "0-100", 100 is "100-500" and 700 is "500+".
 */
internal open class RangeBucketizer(private val bounds: List<Long>) : DataBucketizer<Long> {

    override fun invoke(value: Long): String {
        var lower = 0L
        for (upper in bounds) {
            // The lower bound is inclusive and the upper exclusive; a negative value still gets
            // the first label, such as 0-100.
            if (value < upper) {
                return "$lower-$upper"
            }
            lower = upper
        }
        return "$lower+"
    }
}
