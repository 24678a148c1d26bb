/*
 * Keeps two ordered observer lists and forwards change events to them: the Pre notifications go
 * only to premature observers, and the plain ones only to regular observers. No method notifies
 * both lists. CompatDiffListDataSet calls a Pre variant before changing its list and the plain
 * variant after it. Every notification is logged with Log.d under the "ListDataSet" tag.
 * wrapAdapter builds an observer that relays these events into a RecyclerView.Adapter, adding an
 * offset that it reads on each event.
 */
package com.vk.lists

import android.util.Log
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListDataSet<T> : DataSet<T> {

    /**
     * Regular observers, notified in registration order; registerAdapterDataObserver keeps out
     * duplicates.
     */
    private val observers = ArrayList<RecyclerView.AdapterDataObserver>()
    /**
     * Observers that receive only the Pre notifications, which are sent before the data changes.
     */
    private val prematureObservers = ArrayList<RecyclerView.AdapterDataObserver>()

    fun notifyDataSetChanged() {
        Log.d("ListDataSet", "notifyDataSetChanged")
        for (i in 0 until observers.size) {
            observers[i].onChanged()
        }
    }

    fun notifyDataSetPreChanged() {
        Log.d("ListDataSet", "notifyDataSetPreChanged")
        // The for-each iterator throws ConcurrentModificationException if prematureObservers is
        // changed from inside a callback, so observers must not register or unregister here.
        for (observer in prematureObservers) {
            observer.onChanged()
        }
    }

    fun notifyItemChanged(position: Int) {
        Log.d("ListDataSet", "notifyItemChanged($position)")
        for (i in observers.indices) {
            // A single-item change is sent as a range of length 1.
            observers[i].onItemRangeChanged(position, 1)
        }
    }

    fun notifyItemInserted(position: Int) {
        Log.d("ListDataSet", "notifyItemInserted($position)")
        for (i in observers.indices) {
            observers[i].onItemRangeInserted(position, 1)
        }
    }

    fun notifyItemMoved(fromPosition: Int, toPosition: Int) {
        Log.d("ListDataSet", "notifyItemMoved($fromPosition, $toPosition)")
        for (i in observers.indices) {
            // Always reported with itemCount 1, which wrapAdapter turns into one notifyItemMoved
            // instead of a full refresh.
            observers[i].onItemRangeMoved(fromPosition, toPosition, 1)
        }
    }

    fun notifyItemPreChanged(position: Int) {
        Log.d("ListDataSet", "notifyItemPreChanged($position)")
        for (observer in prematureObservers) {
            observer.onItemRangeChanged(position, 1)
        }
    }

    fun notifyItemPreInserted(position: Int) {
        Log.d("ListDataSet", "notifyItemPreInserted($position)")
        for (observer in prematureObservers) {
            observer.onItemRangeInserted(position, 1)
        }
    }

    fun notifyItemPreMoved(fromPosition: Int, toPosition: Int) {
        Log.d("ListDataSet", "notifyItemPreMoved($fromPosition, $toPosition)")
        for (observer in prematureObservers) {
            observer.onItemRangeMoved(fromPosition, toPosition, 1)
        }
    }

    fun notifyItemPreRemoved(position: Int) {
        Log.d("ListDataSet", "notifyItemPreRemoved($position)")
        for (observer in prematureObservers) {
            observer.onItemRangeRemoved(position, 1)
        }
    }

    fun notifyItemRangeChanged(positionStart: Int, itemCount: Int) {
        Log.d("ListDataSet", "notifyItemRangeChanged($positionStart, $itemCount)")
        for (i in observers.indices) {
            observers[i].onItemRangeChanged(positionStart, itemCount)
        }
    }

    /**
     * For example, inserting 3 items at position 5 calls onItemRangeInserted(5, 3) on each regular
     * observer.
     */
    fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
        Log.d("ListDataSet", "notifyItemRangeInserted($positionStart, $itemCount)")
        for (i in observers.indices) {
            observers[i].onItemRangeInserted(positionStart, itemCount)
        }
    }

    fun notifyItemRangePreChanged(positionStart: Int, itemCount: Int) {
        Log.d("ListDataSet", "notifyItemRangePreChanged($positionStart, $itemCount)")
        for (observer in prematureObservers) {
            observer.onItemRangeChanged(positionStart, itemCount)
        }
    }

    fun notifyItemRangePreInserted(positionStart: Int, itemCount: Int) {
        Log.d("ListDataSet", "notifyItemRangePreInserted($positionStart, $itemCount)")
        for (observer in prematureObservers) {
            observer.onItemRangeInserted(positionStart, itemCount)
        }
    }

    fun notifyItemRangePreRemoved(positionStart: Int, itemCount: Int) {
        Log.d("ListDataSet", "notifyItemRangePreRemoved($positionStart, $itemCount)")
        for (observer in prematureObservers) {
            observer.onItemRangeRemoved(positionStart, itemCount)
        }
    }

    fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) {
        Log.d("ListDataSet", "notifyItemRangeRemoved($positionStart, $itemCount)")
        for (i in observers.indices) {
            observers[i].onItemRangeRemoved(positionStart, itemCount)
        }
    }

    fun notifyItemRemoved(position: Int) {
        Log.d("ListDataSet", "notifyItemRemoved($position)")
        for (i in observers.indices) {
            observers[i].onItemRangeRemoved(position, 1)
        }
    }

    fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // contains compares with equals, so registering the same observer twice is a no-op and it
        // is notified once per event.
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun registerPrematureAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        if (!prematureObservers.contains(observer)) {
            prematureObservers.add(observer)
        }
    }

    /**
     * The payload goes to observers unchanged, null included, for partial rebinds.
     */
    fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        Log.d("ListDataSet", "notifyItemRangeChanged($positionStart, $itemCount, $payload)")
        for (i in observers.indices) {
            observers[i].onItemRangeChanged(positionStart, itemCount, payload)
        }
    }

    fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // Removing an observer that was never registered does nothing.
        observers.remove(observer)
    }

    fun unregisterPrematureAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        prematureObservers.remove(observer)
    }

    companion object {

        @JvmOverloads
        fun wrapAdapter(adapter: RecyclerView.Adapter<*>, startPositionProvider: StartPositionProvider = object : StartPositionProvider {
            override fun startPosition(): Int {
                return 0
            }
        }): RecyclerView.AdapterDataObserver {

            return object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    if (itemCount == 1) {
                        // Only a single-item move maps to notifyItemMoved. For example, with start
                        // 2, a move from 0 to 4 becomes notifyItemMoved(2, 6). Any other itemCount
                        // falls back to notifyDataSetChanged.
                        val start = startPositionProvider.startPosition()
                        adapter.notifyItemMoved(fromPosition + start, toPosition + start)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    // startPosition() is read on each event, so the offset may change between
                    // events. For example, with offset 1, a change at 0 of 3 items refreshes
                    // adapter positions 1 to 3.
                    adapter.notifyItemRangeChanged(positionStart + startPositionProvider.startPosition(), itemCount)
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                    adapter.notifyItemRangeChanged(positionStart + startPositionProvider.startPosition(), itemCount, payload)
                }

                override fun onChanged() {
                    // A whole-set change applies no offset and refreshes every adapter item,
                    // including items outside this data set's range.
                    adapter.notifyDataSetChanged()
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    adapter.notifyItemRangeInserted(positionStart + startPositionProvider.startPosition(), itemCount)
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    adapter.notifyItemRangeRemoved(positionStart + startPositionProvider.startPosition(), itemCount)
                }
            }
        }
    }

    /**
     * Supplies the offset that wrapAdapter adds to each data set position before passing it to the
     * adapter.
     */
    interface StartPositionProvider {
        fun startPosition(): Int
    }

}
