/*
 * Adapts a PagingOnScrollListener to RecyclerView scroll callbacks, forwarding state changes and,
 * on each scroll, the item count, the visible range and the deltas.
 */
package com.vk.lists

import androidx.recyclerview.widget.RecyclerView

class PagingOnScrollListenerWrapper(val scroll: PagingOnScrollListener):RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only these three states are forwarded; any other value is dropped.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> scroll.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
            RecyclerView.SCROLL_STATE_SETTLING -> scroll.onScrollStateChanged(RecyclerView.SCROLL_STATE_SETTLING)
            RecyclerView.SCROLL_STATE_DRAGGING -> scroll.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With no adapter attached, the count is reported as 0.
        scroll.onScroll(recyclerView.adapter?.itemCount
                ?: 0, RecyclerViewUtil.getFirstVisiblePosition(recyclerView), RecyclerViewUtil.getLastVisiblePosition(recyclerView),dx,dy)
    }

    /**
     * Equality and hash follow the wrapped listener, so removeOnScrollListener can match a fresh
     * wrapper of the same listener.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PagingOnScrollListenerWrapper
        if (scroll != other.scroll) return false
        return true
    }

    override fun hashCode(): Int = scroll.hashCode()
}
