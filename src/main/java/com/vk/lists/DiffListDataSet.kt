/*
 * Keeps a mutable list and reports every change to it as pre- and post-notifications around the
 * mutation. When a DiffCallback is set, setItems runs DiffUtil over the old and new lists, swaps
 * in the new contents, and then feeds the result back through this class's own ListUpdateCallback
 * methods as ranged notifications. Without a callback, it falls back to whole-set change
 * notifications.
 */
package com.vk.lists

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

@Deprecated("")
class DiffListDataSet<T>(
        var diffCallback: DiffCallback<T>? = null) : ListDataSet<T>(), ListUpdateCallback {

    override fun clear() {
        // Local copy, so the null check smart-casts even though the property is a mutable var.
        val diffCallback = diffCallback
        if (diffCallback != null) {
            // Size is captured before clearing so both notifications cover the same range; for
            // example, 5 items gives (0, 5) before and after.
            val size = list.size
            notifyItemRangePreRemoved(0, size)
            list.clear()
            notifyItemRangeRemoved(0, size)
        } else {
            super.clear()
        }
    }

    fun removeAll(predicate: (T) -> Boolean): Boolean {
        notifyDataSetPreChanged()
        // Returns true if the predicate removed at least one element.
        val needPredicateResult = list.removeAll(predicate)
        notifyDataSetChanged()
        return needPredicateResult
    }

    /**
     * Positions are taken as given and are not checked against the elements; each one is notified
     * on its own before and after the removal.
     */
    fun removeAll(elements: Collection<T>, positions: List<Int>): Boolean {
        for (pos in positions) {
            notifyItemPreRemoved(pos)
        }
        val needPredicateResult = list.removeAll(elements)
        for (pos in positions) {
            notifyItemRemoved(pos)
        }

        return needPredicateResult
    }

    override fun setItems(items: List<T>?) {
        if (items == null) {
            clear()
            return
        }
        notifyDataSetPreChanged()

        val diffCallback = diffCallback
        if (diffCallback != null) {
            // The callback holds the live list, so that list must stay unchanged until
            // calculateDiff returns.
            diffCallback.setItems(list, items)
            val result = DiffUtil.calculateDiff(diffCallback)
            // After clear, the callback's size and comparison methods throw NullPointerException
            // until setItems is called again.
            diffCallback.clear()
            list.clear()
            list.addAll(items)
            // Dispatch runs after the list is replaced, so receivers see the new contents.
            result.dispatchUpdatesTo(this)
        } else {
            list.clear()
            list.addAll(items)
            notifyDataSetChanged()
        }
    }

    override fun onInserted(position: Int, count: Int) {
        notifyItemRangeInserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        notifyItemRangeRemoved(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * The payload is dropped and only the range is forwarded.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        notifyItemRangeChanged(position, count)
    }

    /**
     * Maps DiffUtil's position-based queries onto item comparisons; the lists must be set first,
     * or the !! calls throw.
     */
    abstract class DiffCallback<T>() : DiffUtil.Callback() {
        private var oldItems: List<T>? = null
        private var newItems: List<T>? = null

        fun clear() {
            oldItems = null
            newItems = null
        }

        fun setItems(oldList: List<T>, newList: List<T>) {
            oldItems = oldList
            newItems = newList
        }

        override fun getNewListSize(): Int = newItems!!.size

        override fun getOldListSize(): Int = oldItems!!.size

        abstract fun itemsTheSame(oldItem: T, newItem: T): Boolean

        abstract fun contentsTheSame(oldItem: T, newItem: T): Boolean

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return itemsTheSame(oldItems!![oldItemPosition], newItems!![newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return contentsTheSame(oldItems!![oldItemPosition], newItems!![newItemPosition])
        }
    }
}
