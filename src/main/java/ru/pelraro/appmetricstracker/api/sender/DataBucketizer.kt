/*
 * As a fun interface, a lambda can serve as a bucketizer.
 */
package ru.pelraro.appmetricstracker.api.sender

/**
 * Names the range (category) that a value falls into, so events can be grouped by it.
 */
fun interface DataBucketizer<T> {
    operator fun invoke(value: T): String
}
