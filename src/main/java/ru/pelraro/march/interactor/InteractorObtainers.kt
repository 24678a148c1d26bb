/*
 * Adapts a ViewModelStoreOwner to DependencyObtainer by passing each obtain to
 * DependencyStorageObtainer, so interactors live in that owner's view model store.
 */
package ru.pelraro.march.interactor

import androidx.lifecycle.ViewModelStoreOwner
import ru.pelraro.march.internal.storage.DependencyObtainer
import ru.pelraro.march.internal.storage.DependencyStorageObtainer

/**
 * Gives the interactors of a screen (an activity or a fragment): one instance of each, kept across
 * the screen's recreation.
 */
class InteractorObtainers private constructor(private val owner: ViewModelStoreOwner) : DependencyObtainer {

    override fun <T : Any> obtain(key: Class<T>, creator: DependencyObtainer.Creator<T>): T {
        return DependencyStorageObtainer.obtain(owner, key, creator)
    }

    companion object {
        @JvmStatic
        fun from(owner: ViewModelStoreOwner): InteractorObtainers = InteractorObtainers(owner)
    }
}
