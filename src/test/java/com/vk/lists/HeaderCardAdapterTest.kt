package com.vk.lists

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.lists.BlockTypeProvider.Companion.BLOCK_BOTTOM
import com.vk.lists.BlockTypeProvider.Companion.BLOCK_FULL
import com.vk.lists.BlockTypeProvider.Companion.BLOCK_MIDDLE
import com.vk.lists.BlockTypeProvider.Companion.BLOCK_TOP
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HeaderCardAdapterTest {

    /** Items starting with "#" are headers, shown in the lists library's header row. */
    private class FoldersAdapter(dataSet: ListDataSet<String>) : HeaderCardAdapter<String>(dataSet) {
        override fun headerViewType() = 1
        override fun getItemViewType(position: Int) = if (dataSet!!.list[position].startsWith("#")) 1 else 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 1) HeaderHolder(parent) else object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = dataSet!!.list[position]
            if (holder is HeaderHolder) holder.bind(item.substring(1)) else (holder.itemView as TextView).text = item
        }
    }

    @Test
    fun cardBlocksEndBeforeEachHeaderAndAtTheLastItem() {
        val dataSet = ListDataSet<String>()
        val adapter = FoldersAdapter(dataSet)
        dataSet.setItems(listOf("#Mail", "inbox", "sent", "#Other", "spam"))

        assertEquals(listOf(false, false, true, false, false), (0..4).map { adapter.shouldDrawDivider(it) })
        assertEquals(listOf(BLOCK_TOP, BLOCK_MIDDLE, BLOCK_BOTTOM, BLOCK_TOP, BLOCK_BOTTOM), (0..4).map { adapter.getBlockType(it) })

        dataSet.setItems(listOf("inbox"))
        assertEquals(BLOCK_FULL, adapter.getBlockType(0))
        assertEquals(false, adapter.shouldDrawDivider(0))
    }

    @Test
    fun headerRowsShowTheirTextOnceTheDataSetIsFilled() {
        val dataSet = ListDataSet<String>()
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = FoldersAdapter(dataSet)
        }
        FrameLayout(context).addView(list, 480, 800)
        dataSet.setItems(listOf("#Mail", "inbox"))
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)

        assertEquals(2, list.childCount)
        assertEquals("Mail", (list.getChildAt(0) as TextView).text.toString())
        assertEquals("inbox", (list.getChildAt(1) as TextView).text.toString())
    }
}
