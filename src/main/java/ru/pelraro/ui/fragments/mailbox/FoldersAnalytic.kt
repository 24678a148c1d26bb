/*
 * Turns drawer actions into analytics events: each public method passes a fixed event name to one
 * private sender, which reports it under the drawer name "Folders".
 */
package ru.pelraro.ui.fragments.mailbox

import android.app.Activity
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.folder.chooser.FolderSectionView
import ru.pelraro.ui.fragments.adapter.LeelooMyTargetSectionsAdapter

/**
 * The analytics of the folders drawer; its shown event counts the app-wall sections shown in it.
 */
class FoldersAnalytic(
    private val activity: Activity,
    private val sectionsAdapter: LeelooMyTargetSectionsAdapter,
    private val folderSectionView: FolderSectionView,
    private val dataManager: CommonDataManager,
    private val errorDelegate: AccessibilityErrorDelegate?
) {
    fun sendClearBinEvent() = send("Clear_Bin")

    fun sendClearSpamEvent() = send("Clear_Spam")

    /**
     * Chosen by the adapter's count at call time: with two app-wall sections the event is
     * "Shown_With_Ads", with none it is "Shown".
     */
    fun sendDrawerShownEvent() = send(if (sectionsAdapter.count > 0) "Shown_With_Ads" else "Shown")

    fun sendCollapsedEvent() = send("Collapsed")

    fun sendExpandedEvent() = send("Expanded")

    fun sendHeaderClickEvent() = send("Header_Click")

    /**
     * The analytics object is looked up from the activity on every send.
     */
    private fun send(event: String) {
        MailAppDependencies.analytics(activity).onDrawerEvent("Folders", event)
    }
}
