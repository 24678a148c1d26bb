/*
 * Linear search helpers that return the first index whose item passes a filter, or -1 when none
 * does.
 */
package com.vk.lists

import androidx.recyclerview.widget.SortedList

object ListsUtil {
    fun <T> indexOf(list: List<T>, filter: (T) -> Boolean): Int {
        return (0 until list.size).firstOrNull {
            filter.invoke(list[it])
        } ?: -1
    }
    fun <T> indexOf(list: SortedList<T>, filter: (T) -> Boolean): Int {
        return (0 until list.size()).firstOrNull {
            filter.invoke(list[it])
        } ?: -1
    }
    fun <T> createItemFilter(item: T?): (T) -> Boolean {
        // Matches by equals, so a null item matches null entries.
        return { it == item }
    }
}
