/*
 * Lets tests host the app's Hilt-injected screens without a real app activity. The activity serves
 * as its own component manager through Hilt's ActivityComponentManager. Its view-model factory
 * first looks in the subclass's viewModels map and falls back to Hilt's factory, so subclasses
 * override viewModels to supply models keyed by class.
 */
package ru.pelraro.testing

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A host activity for the app's Hilt screens, as a Hilt activity of the app is one: its component
 * is the app component's activity part (Hilt's own manager builds it), which injects the hosted
 * screens and makes their view models. A test may put view models of its own in front
 * ([viewModels]) where the screen's service is an outside one that the app does not rebuild.
 */
open class HiltHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Lazy, so the manager is made on first use rather than while the activity is being
     * constructed.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    open fun viewModels(): Map<Class<*>, () -> ViewModel> = emptyMap()

    /** In the theme that the manifest gives the portal, the host of these screens in the app. */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, so views inflated from then on use it.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // A new wrapper is built on every read of the property, around Hilt's factory, which
            // in turn wraps the default factory from super.
            val hilt = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    viewModels()[modelClass]?.invoke() as T? ?: hilt.create(modelClass, extras)
            }
        }
}
