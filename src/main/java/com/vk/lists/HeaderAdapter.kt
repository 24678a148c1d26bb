/*
 * Registers a wrapped observer for itself on the data set at construction, and reports the size of
 * the data set's list as its item count, zero when there is no data set.
 */
package com.vk.lists

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter over the items of a [ListDataSet], where some rows are headers; the data set's
 * changes reach the adapter as they happen.
 */
abstract class HeaderAdapter<T>(val dataSet: ListDataSet<T>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        dataSet?.registerAdapterDataObserver(BaseListDataSet.wrapAdapter(this))
    }

    override fun getItemCount(): Int = dataSet?.list?.size ?: 0
}
