/*
 * Finds the owner's one DependencyStorage view model and delegates to it, so its map of one
 * instance per class outlives recreation of the screen until the store is cleared.
 */
package ru.pelraro.march.internal.storage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Keeps dependencies of a screen (an activity or a fragment) across its recreation: they live in
 * the owner's view model store, so a recreated screen gets the instances of the one before it.
 */
object DependencyStorageObtainer {

    fun <T : Any> obtain(owner: ViewModelStoreOwner, key: Class<T>, creator: DependencyObtainer.Creator<T>): T {
        // ViewModelProvider returns the owner's existing DependencyStorage or builds one with the
        // default factory, which relies on its no-argument constructor.
        return ViewModelProvider(owner)[DependencyStorage::class.java].obtain(key, creator)
    }

    /**
     * The store of one owner; cleared with the owner's view models.
     */
    class DependencyStorage : ViewModel(), DependencyObtainer {
        private val dependencies = HashMap<Class<*>, Any>()

        override fun <T : Any> obtain(key: Class<T>, creator: DependencyObtainer.Creator<T>): T {
            // getOrPut calls the creator only when the key is absent; cast then checks the stored
            // object against the key's class.
            return key.cast(dependencies.getOrPut(key) { creator.create() })!!
        }

        override fun onCleared() {
            dependencies.clear()
        }
    }
}
