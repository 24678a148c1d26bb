/*
 * Pairs a view model store with a lifecycle owner: obtainViewModel fetches the store's instance of
 * a class and attaches the view to it. The two functions below build an obtainer from a fragment
 * or from any object that is both owners.
 */
package ru.pelraro.march.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gets the view models of a screen from its store (made by the store's default factory) and
 * attaches a view to each for the screen's lifecycle.
 */
class ViewModelObtainer(
    private val storeOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner
) {
    fun <V : Any, T : ViewModel<V>> obtainViewModel(viewModelClass: Class<T>, view: V): T {
        // Repeated calls on one store return the same instance; only the first call creates it.
        val viewModel = ViewModelProvider(storeOwner)[viewModelClass]
        // Attaches on every call, so calling twice for one view adds a second set of collectors.
        viewModel.attach(lifecycleOwner, view)
        return viewModel
    }
}

/**
 * The fragment's view model of the class, with the view attached for the fragment's lifecycle.
 */
fun <V : Any, T : ViewModel<V>> obtainViewModel(fragment: Fragment, viewModelClass: Class<T>, view: V): T =
    ViewModelObtainer(fragment, fragment).obtainViewModel(viewModelClass, view)

/**
 * The obtainer of the view models of a screen (an activity or a fragment), attached for its lifecycle.
 */
fun <O> createViewModelObtainer(owner: O): ViewModelObtainer where O : ViewModelStoreOwner, O : LifecycleOwner =
    ViewModelObtainer(owner, owner)
