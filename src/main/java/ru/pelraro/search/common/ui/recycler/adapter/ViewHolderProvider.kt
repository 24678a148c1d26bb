/*
 * Maps each list item class to a view-holder factory for a recycler adapter. A class's view type
 * is its factory's position in the list. getViewType finds that type by the item's class, and
 * createViewHolder uses it to pick the factory. Classes must be registered before their items are
 * shown.
 */
package ru.pelraro.search.common.ui.recycler.adapter

import android.view.ViewGroup

import java.util.ArrayList
import java.util.HashMap

class ViewHolderProvider {

    private val factories = ArrayList<BaseViewHolderFactory<out BaseListItemUi>>()
    private val typeIndexes = HashMap<Class<out BaseListItemUi>, Int>()

    fun <T : BaseListItemUi> register(
        type: Class<T>,
        factory: BaseViewHolderFactory<T>
    ) {
        // The next free list position becomes the view type, so the first registered class gets 0
        // and the second gets 1.
        val index = factories.size
        // On a duplicate type the previous index is restored before failing
        typeIndexes.put(type, index)
            ?.apply { typeIndexes[type] = this }
            ?.also { throw IllegalStateException("Type is already registered") }
            ?: factories.add(factory)
    }

    fun <T : BaseListItemUi> bindViewHolder(viewHolder: BaseViewHolder<*>, searchResult: T) {
        @Suppress("UNCHECKED_CAST")
        (viewHolder as BaseViewHolder<T>).bind(searchResult)
    }

    fun createViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<out BaseListItemUi> {
        return factories[viewType].create(parent)
    }

    fun getViewType(item: BaseListItemUi): Int {
        // Only the exact runtime class matches, not a supertype; an unregistered class makes
        // getValue throw NoSuchElementException.
        return typeIndexes.getValue(item.javaClass)
    }
}
