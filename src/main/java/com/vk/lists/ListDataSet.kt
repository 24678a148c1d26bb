/*
 * Owns its ArrayList and replaces its contents in place; setItems copies the given items, with
 * null acting like clear, and both calls wrap the change in a pre-change and a post-change
 * notification.
 */
package com.vk.lists

/**
 * A data set backed by a plain list; replacing or clearing it tells the observers.
 */
open class ListDataSet<T> : BaseListDataSet<T>() {

    val list: MutableList<T> = ArrayList()

    open fun clear() {
        notifyDataSetPreChanged()
        list.clear()
        notifyDataSetChanged()
    }

    open fun setItems(items: List<T>?) {
        notifyDataSetPreChanged()
        list.clear()
        if (items != null) {
            list.addAll(items)
        }
        notifyDataSetChanged()
    }
}
