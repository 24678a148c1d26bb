/*
 * Replaces ListDataSet's backing list with a new item list and reports the difference as
 * fine-grained notifications, which DiffUtil computes from a caller-supplied ItemCallback.
 * setItems tells premature observers about a whole-set change, diffs a copy of the old list
 * against the new one, and swaps in the new contents. It then dispatches the diff into this
 * class's own ListUpdateCallback methods, which forward each insert, removal, move or change to
 * regular observers. A null item list clears the set instead.
 */
package com.vk.lists

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

class CompatDiffListDataSet<T : Any> @Deprecated("") constructor(private val itemCallback: DiffUtil.ItemCallback<T?>,
                                     async: Boolean) : ListDataSet<T?>(), ListUpdateCallback {

    constructor(itemCallback: DiffUtil.ItemCallback<T?>) : this(itemCallback, false)

    override fun clear() {
        // The size is saved before clearing because both notifications need the old count. For
        // example, 4 items give a pre-removal of (0, 4) and then a removal of (0, 4).
        val size = list.size
        notifyItemRangePreRemoved(0, size)
        list.clear()
        notifyItemRangeRemoved(0, size)
    }

    override fun setItems(items: List<T?>?) {
        if (items == null) {
            clear()
            return
        }

        notifyDataSetPreChanged()
        val result: DiffUtil.DiffResult
        val oldItems = ArrayList(list)
        // calculateDiff runs synchronously here, against the copied old contents, before the list
        // is replaced.
        result = DiffUtil.calculateDiff(ListDiffCallback<T?>(oldItems, items, itemCallback))
        list.clear()
        list.addAll(items)
        // Called after the list already holds the new items, so observers see the final data.
        // Premature observers got only notifyDataSetPreChanged, with no Pre notice for each diff
        // step.
        result.dispatchUpdatesTo(this)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        // DiffUtil passes in the result of getChangePayload for changed items.
        notifyItemRangeChanged(position, count, payload)
    }

    override fun onInserted(position: Int, count: Int) {
        notifyItemRangeInserted(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRemoved(position: Int, count: Int) {
        notifyItemRangeRemoved(position, count)
    }

    /**
     * Adapts the per-item ItemCallback to DiffUtil's position-based Callback. A null list reports
     * size 0, so DiffUtil never asks for an index in it, and the !! lookups are not reached for
     * it.
     */
    private class ListDiffCallback<T>(private val oldList: List<T?>?,
                                      private val newList: List<T?>?,
                                      private val itemCallback: DiffUtil.ItemCallback<T?>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList?.size ?: 0
        }

        override fun getNewListSize(): Int {
            return newList?.size ?: 0
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return itemCallback.areItemsTheSame(oldList!![oldItemPosition], newList!![newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return itemCallback.areContentsTheSame(oldList!![oldItemPosition], newList!![newItemPosition])
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return itemCallback.getChangePayload(oldList!![oldItemPosition], newList!![newItemPosition])
        }
    }

}
