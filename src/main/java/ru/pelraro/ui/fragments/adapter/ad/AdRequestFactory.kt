/*
 * Builds Google Ad Manager requests that carry a fixed set of custom targeting pairs. The Builder
 * gathers the pairs, build freezes a copy of them, and every createRequest adds those same pairs
 * to a new request.
 */
package ru.pelraro.ui.fragments.adapter.ad

import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Makes the Google ad requests of the app, with the custom targeting keys the app sends.
 */
class AdRequestFactory private constructor(private val params: Map<String, String>) {

    fun createRequest(): AdManagerAdRequest {
        val builder = AdManagerAdRequest.Builder()
        params.forEach { (key, value) -> builder.addCustomTargeting(key, value) }
        return builder.build()
    }

    class Builder private constructor() {
        /**
         * Keeps insertion order. Calling withParams again with a key it already has overwrites
         * that key's value.
         */
        private val params = LinkedHashMap<String, String>()

        fun withParams(params: Map<String, String>): Builder {
            this.params.putAll(params)
            return this
        }

        fun build(): AdRequestFactory = AdRequestFactory(LinkedHashMap(params))

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }
}
