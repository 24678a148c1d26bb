/*
 * Factory that a ViewHolderProvider calls to build a fresh view holder inside a parent.
 */
package ru.pelraro.search.common.ui.recycler.adapter

import android.view.ViewGroup

/**
 * Creates the view holders for one item type of a ViewHolderProvider.
 */
interface BaseViewHolderFactory<T : BaseListItemUi> {
    fun create(parent: ViewGroup): BaseViewHolder<T>
}
