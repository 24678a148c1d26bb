/*
 * Builds a new LeelooQuickActionInfoProvider on every create call, passing the factory's context.
 */
package ru.pelraro.ui.quickactions

import android.content.Context

/**
 * Makes the provider of what the quick actions of the list rows show.
 */
class QuickActionInfoFactory(private val context: Context) {

    fun create(): QuickActionInfoProvider = LeelooQuickActionInfoProvider(context)
}
