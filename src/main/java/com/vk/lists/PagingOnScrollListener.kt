/*
 * Two callbacks for a paged list: scroll state changes, and each scroll's deltas delivered with
 * the item count and the visible range.
 */
package com.vk.lists

/**
 * Scroll events of a paged list, with the visible positions already worked out.
 */
interface PagingOnScrollListener {
    fun onScrollStateChanged(state: Int)
    fun onScroll(itemCount: Int, firstVisiblePosition: Int, lastVisiblePosition: Int, dx: Int, dy: Int)
}
