/*
 * Contract for fetching one instance per key; the key's class is also the type the caller gets
 * back.
 */
package ru.pelraro.march.internal.storage

/**
 * Gives the one instance of a dependency kept under its class, made by the creator the first time.
 */
interface DependencyObtainer {

    fun <T : Any> obtain(key: Class<T>, creator: Creator<T>): T

    /**
     * Makes the dependency when none is kept yet.
     */
    fun interface Creator<T> {
        fun create(): T
    }
}
