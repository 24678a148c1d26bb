package com.vk.lists

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListDataSetTest {

    /** Records what reaches an adapter, in adapter positions. */
    private class RecordingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val events = ArrayList<String>()
        var size = 0

        init {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() { events += "changed" }
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "insert $positionStart $itemCount" }
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "remove $positionStart $itemCount" }
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { events += "move $fromPosition $toPosition" }
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "change $positionStart $itemCount" }
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = size
    }

    private val byName = object : DiffListDataSet.DiffCallback<String>() {
        override fun itemsTheSame(oldItem: String, newItem: String) = oldItem[0] == newItem[0]
        override fun contentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    private fun startAt(position: Int) = object : BaseListDataSet.StartPositionProvider {
        override fun startPosition() = position
    }

    @Test
    fun diffedItemsReachTheAdapterShiftedByTheStartPosition() {
        val dataSet = DiffListDataSet(byName)
        val adapter = RecordingAdapter()
        dataSet.registerAdapterDataObserver(BaseListDataSet.wrapAdapter(adapter, startAt(2)))

        dataSet.setItems(listOf("a", "b"))
        assertEquals(listOf("insert 2 2"), adapter.events)

        adapter.events.clear()
        dataSet.setItems(listOf("b", "a2", "c"))
        assertEquals(listOf("b", "a2", "c"), dataSet.list)
        assertEquals(listOf("insert 3 1", "change 2 1", "move 4 2"), adapter.events)

        adapter.events.clear()
        dataSet.clear()
        assertEquals(listOf("remove 2 3"), adapter.events)
    }

    @Test
    fun withoutDiffCallbackAndForNullTheWholeSetChanges() {
        val dataSet = DiffListDataSet<String>()
        val adapter = RecordingAdapter()
        dataSet.registerAdapterDataObserver(BaseListDataSet.wrapAdapter(adapter))
        dataSet.setItems(listOf("a"))
        dataSet.setItems(null)
        assertEquals(listOf("changed", "changed"), adapter.events)
        assertEquals(0, dataSet.list.size)
    }

    @Test
    fun compatDiffTellsPrematureObserversBeforeTheListChanges() {
        val dataSet = CompatDiffListDataSet(object : DiffUtil.ItemCallback<String?>() {
            override fun areItemsTheSame(oldItem: String?, newItem: String?) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String?, newItem: String?) = oldItem == newItem
        })
        val sizesSeen = ArrayList<Int>()
        dataSet.registerPrematureAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { sizesSeen += dataSet.list.size }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { sizesSeen += dataSet.list.size }
        })
        val adapter = RecordingAdapter()
        dataSet.registerAdapterDataObserver(BaseListDataSet.wrapAdapter(adapter))
        dataSet.setItems(listOf("x", "y"))
        dataSet.setItems(listOf("y"))
        dataSet.clear()
        assertEquals(listOf(0, 2, 1), sizesSeen)
        assertEquals(listOf("insert 0 2", "remove 0 1", "remove 0 1"), adapter.events)
    }

    @Test
    fun indexLookupAndPagingScrollBridge() {
        assertEquals(1, ListsUtil.indexOf(listOf("a", null, "c"), ListsUtil.createItemFilter<String?>(null)))
        assertEquals(-1, ListsUtil.indexOf(emptyList<String>()) { true })

        val context = RuntimeEnvironment.getApplication()
        val recycler = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val seen = ArrayList<String>()
        val listener = object : PagingOnScrollListener {
            override fun onScrollStateChanged(state: Int) { seen += "state $state" }
            override fun onScroll(itemCount: Int, firstVisiblePosition: Int, lastVisiblePosition: Int, dx: Int, dy: Int) {
                seen += "scroll $itemCount $dy"
            }
        }
        val wrapper = PagingOnScrollListenerWrapper(listener)
        wrapper.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_DRAGGING)
        wrapper.onScrollStateChanged(recycler, 42)
        wrapper.onScrolled(recycler, 0, 7)
        assertEquals(listOf("state 1", "scroll 0 7"), seen)
        assertEquals(wrapper, PagingOnScrollListenerWrapper(listener))
    }

    @Test
    fun topShadowShowsOnlyPastTheOffset() {
        val context = RuntimeEnvironment.getApplication()
        val recycler = RecyclerView(context)
        val shadow = View(context)
        val shadows = RecyclerViewShadows.attachTopShadow(recycler, shadow, 16)
        shadows.onScrolled(recycler, 0, 10)
        assertEquals(View.INVISIBLE, shadow.visibility)
        shadows.onScrolled(recycler, 0, 10)
        assertEquals(View.VISIBLE, shadow.visibility)
        shadows.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_IDLE)
        assertEquals(View.INVISIBLE, shadow.visibility)
    }
}
