/*
 * Builds the list controller for one folder. It makes one items list interactor and hands it to
 * the base controller. The interactor's rows come from MailRowsFactory over the fragment, its
 * decoration from MailsDecoration, and its empty state from MailListEmptyStateDelegate. The base
 * gets the folder's params from createItemsListParams and this same interactor from
 * createItemsListInteractor. The constructor sets up the mail adapter and a banners adapter for
 * the folder, then observes the interactor's channels. Destroying releases the interactor before
 * the base is destroyed.
 */
package ru.pelraro.logic.folders

import android.app.Activity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.PersistentHolderAccessor
import ru.pelraro.logic.folders.interactor.DrawerState
import ru.pelraro.logic.folders.interactor.FolderItemsListParams
import ru.pelraro.logic.folders.interactor.ItemsListInteractor
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld
import ru.pelraro.ui.fragments.mailbox.EmptyStateDelegateCreator
import ru.pelraro.ui.fragments.mailbox.MailRowsFactory
import ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment
import ru.pelraro.ui.fragments.mailbox.MailsDecoration
import ru.pelraro.ui.fragments.mailbox.MailsDecorationCreator
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegate
import ru.pelraro.ui.fragments.mailbox.emptystate.MailListEmptyStateDelegate

/**
 * The controller of the mail list of one folder of the active account, on the list fragment: the
 * folder's mails as plain rows (taps and long presses go to the fragment), with the banners of the
 * folder among them. Its one interactor loads the list for the whole life of the controller.
 */
class FolderMailsController(
    fragment: MailsAbstractFragment,
    swipeRefreshLayout: SwipeRefreshLayout,
    onRefreshCallback: OnRefreshControllerCallback,
    private val folderId: Long,
    snackbarUpdater: SnackbarUpdater?,
    activity: Activity
) : FolderMessagesController(fragment, fragment, swipeRefreshLayout, onRefreshCallback, fragment, folderId, snackbarUpdater, activity) {

    /**
     * The adapter of the mail rows, handed to setUpAdapters below along with the banners adapter.
     */
    val messagesAdapter = BaseMailMessagesAdapter<MailListItem<*>>()

    /**
     * Built as a property initializer, which Kotlin runs before the init block below, so
     * observeBaseChannels gets a ready interactor; the accessor reads
     * getAccessibilityErrorDelegate() and dataManager from the base controller.
     */
    private val interactor = ItemsListInteractor(
        PersistentHolderAccessor(AccessCallBackHolder(getAccessibilityErrorDelegate(), null), dataManager),
        DrawerState(
            ViewTypeFactoryCreator { MailRowsFactory(fragment) },
            MailsDecorationCreator { MailsDecoration(activity) },
            EmptyStateDelegateCreator { MailListEmptyStateDelegate() }
        )
    )

    init {
        setUpAdapters(messagesAdapter, BannersAdapterOld(activity, activity, folderId))
        observeBaseChannels(interactor)
    }

    /**
     * A new params object for the same folder on each call.
     */
    override fun createItemsListParams(): ItemsListParams<*> = FolderItemsListParams(folderId)

    override fun createItemsListInteractor(): ItemsListInteractor = interactor

    override fun createEmptyStateDelegate(emptyStateDelegateCreator: EmptyStateDelegateCreator): EmptyStateDelegate =
        emptyStateDelegateCreator.create()

    /**
     * The list stops loading before the controller lets go of it.
     */
    override fun destroy() {
        interactor.release()
        super.destroy()
    }
}
