/*
 * Turns SimpleCardProvider's divider flags into BlockTypeProvider block types; a divider after a
 * position closes that block and opens the next.
 */
package com.vk.lists.decoration

import com.vk.lists.BlockTypeProvider

/**
 * Splits a list into card blocks: a block ends at the last item and after every position that
 * draws a divider.
 */
class CardDecorationHelper(private val provider: SimpleCardProvider) : BlockTypeProvider {

    /**
     * E.g. three items with a divider only after 0: position 0 gets TOP|BOTTOM = FULL (3), 1 gets
     * TOP (1) and 2 gets BOTTOM (2). Short-circuiting means position 0 never asks
     * shouldDrawDivider(-1), and the last position never asks about itself.
     */
    override fun getBlockType(position: Int): Int {
        var type = BlockTypeProvider.BLOCK_MIDDLE
        if (position == 0 || provider.shouldDrawDivider(position - 1)) {
            type = type or BlockTypeProvider.BLOCK_TOP
        }
        if (position == provider.itemCount() - 1 || provider.shouldDrawDivider(position)) {
            type = type or BlockTypeProvider.BLOCK_BOTTOM
        }
        return type
    }

    interface SimpleCardProvider {
        fun itemCount(): Int
        fun shouldDrawDivider(position: Int): Boolean
    }
}
