/*
 * Hides the layout manager's type from callers that need the first and last visible adapter
 * positions.
 */
package com.vk.lists

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

object RecyclerViewUtil {

    /**
     * The first visible adapter position, or NO_POSITION when the layout manager cannot tell.
     */
    fun getFirstVisiblePosition(recyclerView: RecyclerView): Int {
        // GridLayoutManager is a LinearLayoutManager, so it takes the first branch, and a null
        // manager goes to else. A staggered grid reports one position per span; passing null lets
        // it allocate the array, and the least position wins, e.g. spans at [5, 3] give 3.
        return when (val lm = recyclerView.layoutManager) {
            is LinearLayoutManager -> lm.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> lm.findFirstVisibleItemPositions(null).minOrNull() ?: RecyclerView.NO_POSITION
            else -> RecyclerView.NO_POSITION
        }
    }

    fun getLastVisiblePosition(recyclerView: RecyclerView): Int {
        // The mirror of the first-position lookup: the greatest span position wins, e.g. [8, 10]
        // gives 10.
        return when (val lm = recyclerView.layoutManager) {
            is LinearLayoutManager -> lm.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> lm.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
            else -> RecyclerView.NO_POSITION
        }
    }
}
