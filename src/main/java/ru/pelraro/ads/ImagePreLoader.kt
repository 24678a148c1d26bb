package ru.pelraro.ads

import android.content.Context

/**
 * Loads the images of the ads ahead of their showing; the Hilt component makes one from the app's
 * context for each request of it.
 */
class ImagePreLoader(private val context: Context)
