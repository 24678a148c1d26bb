/*
 * Checks that ViewHolderProvider maps each registered item class to its own view type, creates and
 * binds holders through that type's factory, and refuses a second factory for a class it already
 * knows.
 */
package ru.pelraro.search.common

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.search.common.ui.recycler.adapter.BaseListItemUi
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolder
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.common.ui.recycler.adapter.ViewHolderProvider

@RunWith(RobolectricTestRunner::class)
class ViewHolderProviderTest {

    private data class Title(val text: String) : BaseListItemUi
    private object Divider : BaseListItemUi

    private class TitleHolder(parent: ViewGroup) : BaseViewHolder<Title>(TextView(parent.context)) {
        override fun bind(item: Title) { (itemView as TextView).text = item.text }
    }

    @Test
    fun registeredTypesGetTheirOwnHoldersAndDuplicatesFail() {
        val provider = ViewHolderProvider()
        provider.register(Title::class.java, object : BaseViewHolderFactory<Title> {
            override fun create(parent: ViewGroup) = TitleHolder(parent)
        })
        provider.register(Divider::class.java, object : BaseViewHolderFactory<Divider> {
            // Divider binds nothing, so its holder overrides no method.
            override fun create(parent: ViewGroup) = object : BaseViewHolder<Divider>(FrameLayout(parent.context)) {}
        })
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // The type is keyed by the item's class, not its contents, so Title("y") later gets this
        // same type.
        val type = provider.getViewType(Title("x"))
        val holder = provider.createViewHolder(parent, type)
        provider.bindViewHolder(holder, Title("Inbox"))
        assertEquals("Inbox", (holder.itemView as TextView).text.toString())
        // Divider was registered second and gets view type 1.
        assertEquals(1, provider.getViewType(Divider))

        val failure = runCatching {
            provider.register(Title::class.java, object : BaseViewHolderFactory<Title> {
                override fun create(parent: ViewGroup) = TitleHolder(parent)
            })
        }.exceptionOrNull()
        // A duplicate registration throws IllegalStateException and keeps the first factory's
        // type, as checked on the next line.
        assertEquals(IllegalStateException::class.java, failure?.javaClass)
        assertEquals(type, provider.getViewType(Title("y")))
    }
}
