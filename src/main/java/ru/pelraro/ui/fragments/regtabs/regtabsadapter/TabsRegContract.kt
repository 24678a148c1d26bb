/*
 * Defines how the registration tabs and the fragment holding them find each other and pass data. A
 * tab reads its position and type from the arguments built by createArguments, finds its host with
 * getViewPagerHost and attaches itself there. The host keeps the tabs through a ViewPagerManager
 * and, on moveToTab, hands the sign-in fields to the tab of the requested type.
 */
package ru.pelraro.ui.fragments.regtabs.regtabsadapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.pelraro.registration.request.SocialAuthKnownFields

/**
 * How the registration tabs and their host talk: a tab attaches itself to the host by its
 * position and type; the host can move to a tab and hand it the fields a social sign-in knows.
 */
object TabsRegContract {
    const val ARG_TAB_POSITION = "tab_position"
    const val ARG_TAB_TYPE = "tab_type"

    /**
     * The names of these constants are the type tags the tabs carry, and TabsRegFragmentAdapter
     * takes their order as the order of the tabs.
     */
    enum class TabType {
        DEFAULT,
        CHILD
    }

    interface ViewPagerHost {
        fun attachTab(position: Int, tabTypeTag: String, child: ViewPagerTab)

        fun moveToTab(moveTo: TabType, data: SocialAuthKnownFields.KnownFieldValues)
    }

    interface ViewPagerTab {
        fun onSocialFieldsReceived(data: SocialAuthKnownFields.KnownFieldValues)
    }

    interface ViewPagerManager {
        fun putTab(position: Int, tabTypeTag: String, tab: ViewPagerTab)

        /**
         * Hands the fields to the tab of the type; its position, or null when no such tab is
         * attached.
         */
        fun prepareTab(tabType: TabType, data: SocialAuthKnownFields.KnownFieldValues): Int?

        fun clear()
    }

    /**
     * The host of the tab: the fragment that holds the tabs, if it is one.
     */
    @JvmStatic
    fun getViewPagerHost(fragment: Fragment): ViewPagerHost? = fragment.parentFragment as? ViewPagerHost

    @JvmStatic
    fun createArguments(tabPosition: Int, tabTypeTag: String): Bundle = Bundle().apply {
        putInt(ARG_TAB_POSITION, tabPosition)
        putString(ARG_TAB_TYPE, tabTypeTag)
    }
}
