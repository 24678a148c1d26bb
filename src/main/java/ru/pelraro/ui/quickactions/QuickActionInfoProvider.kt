/*
 * Gives one QuickActionInfo for each quick action kind that list rows show, and implementations
 * supply each property. Only debugInfo has a default: every read builds a new QuickActionInfoImpl
 * with the option icon, a default QuickActionColor, key debug and returnsToPosition true.
 */
package ru.pelraro.ui.quickactions

import com.my.mail.R

/**
 * What the quick actions of the list rows show: the icon, colours and title of each action.
 */
interface QuickActionInfoProvider {
    /**
     * Where an implementation uses QuickActionInfoImpl, key defaults to empty and
     * returnsToPosition to true.
     */
    val archiveInfo: QuickActionInfo
    val moveInfo: QuickActionInfo
    val flagInfo: QuickActionInfo
    val spamInfo: QuickActionInfo
    val deleteInfo: QuickActionInfo
    val unreadInfo: QuickActionInfo
    val unflagInfo: QuickActionInfo
    val readInfo: QuickActionInfo
    val settingsInfo: QuickActionInfo
    val tabsCarInfo: QuickActionInfo
    val unspamInfo: QuickActionInfo

    /**
     * The action that closes a list banner.
     */
    val closeInfo: QuickActionInfo

    /**
     * The action that opens the debug screen of a list banner, in debug builds.
     */
    val debugInfo: QuickActionInfo
        get() = QuickActionInfoImpl(R.drawable.ic_quick_action_option, QuickActionColor(), R.string.quick_action_debug, "debug")
}
