/*
 * Header adapter that supplies card block types through a CardDecorationHelper built over itself,
 * and draws a divider only before a header.
 */
package com.vk.lists

import com.vk.lists.decoration.CardDecorationHelper

abstract class HeaderCardAdapter<T>(dataSet: ListDataSet<T>? = null) :
        HeaderAdapter<T>(dataSet),
        BlockTypeProvider,
        CardDecorationHelper.SimpleCardProvider {

    private val cardHelper = CardDecorationHelper(this)

    abstract fun headerViewType(): Int
    override fun itemCount(): Int = itemCount
    override fun shouldDrawDivider(position: Int): Boolean {
        // The last position never draws one; for example, with itemCount 4, position 3 fails the
        // bound.
        return position < itemCount - 1 && getItemViewType(position + 1) == headerViewType()
    }

    override fun getBlockType(position: Int): Int {
        return cardHelper.getBlockType(position)
    }

}
