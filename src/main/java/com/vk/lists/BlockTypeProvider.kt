/*
 * Block types are bit flags: BLOCK_TOP is the value 1, BLOCK_BOTTOM the value 2, BLOCK_FULL both
 * (3) and BLOCK_MIDDLE neither (0), so callers test one side with a bitwise and.
 */
package com.vk.lists

/**
 * Tells where a position sits in its card block, as one of the BLOCK_* values.
 */
interface BlockTypeProvider {

    fun getBlockType(position: Int): Int

    companion object {
        /** Between the first and the last item of a block. */
        const val BLOCK_MIDDLE = 0
        const val BLOCK_TOP = 1
        const val BLOCK_BOTTOM = 2
        /** The only item of its block: both its top and its bottom. */
        const val BLOCK_FULL = BLOCK_TOP or BLOCK_BOTTOM
    }
}
