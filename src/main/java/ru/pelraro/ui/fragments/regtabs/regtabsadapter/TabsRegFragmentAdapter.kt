/*
 * Builds the registration tab fragments for a ViewPager2 and keeps the tabs that attached, so the
 * host can reach them; each fragment gets its position and its type name, which is the tag
 * prepareTab later matches.
 */
package ru.pelraro.ui.fragments.regtabs.regtabsadapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.pelraro.registration.request.SocialAuthKnownFields
import ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegFragment
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegFragment

/**
 * The registration tabs: "for me" at position 0 and "for a child" at position 1. It also keeps
 * the tabs that attached themselves, to hand them the fields of a social sign-in.
 */
class TabsRegFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment),
    TabsRegContract.ViewPagerManager {

    /**
     * Attached tabs keyed by position, each with its type tag; a tab that attaches again at the
     * same position replaces the earlier entry.
     */
    private val tabs = mutableMapOf<Int, Pair<String, TabsRegContract.ViewPagerTab>>()

    override fun getItemCount(): Int = TabsRegContract.TabType.values().size

    override fun createFragment(position: Int): Fragment {
        val tabType = TabsRegContract.TabType.values()[position]
        return when (tabType) {
            TabsRegContract.TabType.DEFAULT -> TabDefaultRegFragment.newInstance(position, tabType.name)
            TabsRegContract.TabType.CHILD -> TabChildRegFragment.newInstance(position, tabType.name)
        }
    }

    override fun putTab(position: Int, tabTypeTag: String, tab: TabsRegContract.ViewPagerTab) {
        tabs[position] = tabTypeTag to tab
    }

    override fun prepareTab(tabType: TabsRegContract.TabType, data: SocialAuthKnownFields.KnownFieldValues): Int? {
        // Finds the first tab whose tag equals the type's name, so CHILD matches the tab created
        // at position 1; the result is null while that tab has not attached.
        val entry = tabs.entries.firstOrNull { it.value.first == tabType.name } ?: return null
        entry.value.second.onSocialFieldsReceived(data)
        return entry.key
    }

    override fun clear() {
        tabs.clear()
    }
}
