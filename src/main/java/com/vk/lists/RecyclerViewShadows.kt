package com.vk.lists

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows top and bottom shadows
 * on vertical recycler with rounded corners (e.g. dialog's recycler)
 */
class RecyclerViewShadows(
    private val listView: RecyclerView,
    private val topShadowView: View?,
    private val bottomShadowView: View?,
    private val shadowOffset: Int
) : RecyclerView.OnScrollListener() {

    /**
     * This variable does not show current scroll position
     * but total motion information.
     */
    private var scrollOffset = listView.computeVerticalScrollOffset()

    companion object {
        /**
         * Attaches top shadow to top-rounded recycler view
         * @param listView recycler view to attach shadow
         * @param topShadowView top shadow
         * @param shadowOffset total motion information offset. The shadow
         * is hidden while the motion does not exceed the offset
         * @return shadow manager - must be detached in pair
         */
        fun attachTopShadow(
            listView: RecyclerView,
            topShadowView: View,
            shadowOffset: Int = 0
        ): RecyclerViewShadows {
            // Returned already attached; the caller must call detach later.
            return RecyclerViewShadows(listView, topShadowView, null, shadowOffset)
                .apply { attach() }
        }

        /**
         * Attaches bottom shadow to bottom-rounded recycler view
         * @param listView recycler view to attach shadow
         * @param bottomShadowView bottom shadow
         * @param shadowOffset total motion information offset. The shadow
         * is hidden while (total scroll range - current range) does not exceed the offset.
         * @return shadow manager - must be detached in pair
         */
        fun attachBottomShadow(
            listView: RecyclerView,
            bottomShadowView: View,
            shadowOffset: Int = 0
        ): RecyclerViewShadows {
            return RecyclerViewShadows(listView, null, bottomShadowView, shadowOffset)
                .apply { attach() }
        }
    }

    fun attach() {
        // Removing first keeps repeated attach calls from registering this listener twice.
        listView.removeOnScrollListener(this)
        listView.addOnScrollListener(this)
    }

    fun detach() {
        listView.removeOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Cheap running total between state changes; it is reset from the real offset on every
        // state change.
        scrollOffset += dy
        updateTopShadow()
        updateBottomShadow()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Resyncs the accumulated value with the view's actual offset.
        scrollOffset = listView.computeVerticalScrollOffset()
        updateTopShadow()
        updateBottomShadow()
    }

    private fun updateTopShadow() {
        topShadowView?.let {
            // Hidden while motion is at most shadowOffset, e.g. with 16 it appears only after more
            // than 16 px; with 0 only at the very top.
            val visibility = if (scrollOffset <= shadowOffset) View.INVISIBLE else View.VISIBLE
            it.visibility = visibility
        }
    }

    private fun updateBottomShadow() {
        // Compute how much more we have to scroll till the end.
        bottomShadowView?.let {
            // Bottom shadow reads live scroll values and never uses the accumulated scrollOffset.
            val rangeVertical = listView.computeVerticalScrollRange()
            val offsetVertical = listView.computeVerticalScrollOffset()
            val verticalExtent = listView.computeVerticalScrollExtent()
            // Remaining scroll, e.g. range 2000, offset 1200, extent 700 leaves 100; visible only
            // if shadowOffset is below 100.
            val visibility = if ((rangeVertical - (offsetVertical + verticalExtent) <= shadowOffset)) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            it.visibility = visibility
        }
    }

}
