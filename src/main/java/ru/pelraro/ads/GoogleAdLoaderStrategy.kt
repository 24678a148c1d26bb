package ru.pelraro.ads

import android.content.Context

/**
 * How the Google ads of the app are loaded; the Hilt component makes one from the app's context
 * for each request of it.
 */
class GoogleAdLoaderStrategy(private val context: Context)
