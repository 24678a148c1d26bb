/*
 * Builds the list controller for one thread, keyed in the base by the String thread id. It makes
 * one items list interactor with MailRowsFactory rows over the fragment, MailsDecoration and
 * MailListEmptyStateDelegate. It returns that same interactor from createItemsListInteractor. The
 * params name both the thread and its folder. The constructor sets up only the mail adapter, with
 * null for banners, then observes the channels; destroy releases the interactor before the base.
 */
package ru.pelraro.logic.folders

import android.app.Activity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.PersistentHolderAccessor
import ru.pelraro.logic.folders.interactor.DrawerState
import ru.pelraro.logic.folders.interactor.ItemsListInteractor
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.logic.folders.interactor.ThreadItemsListParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter
import ru.pelraro.ui.fragments.mailbox.EmptyStateDelegateCreator
import ru.pelraro.ui.fragments.mailbox.MailRowsFactory
import ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment
import ru.pelraro.ui.fragments.mailbox.MailsDecoration
import ru.pelraro.ui.fragments.mailbox.MailsDecorationCreator
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegate
import ru.pelraro.ui.fragments.mailbox.emptystate.MailListEmptyStateDelegate

/**
 * The controller of the list of one thread on the thread screen: the thread's items as plain rows
 * (taps and long presses go to the fragment), without banners. Its one interactor loads the list
 * for the whole life of the controller.
 */
class ThreadMessagesController(
    fragment: MailsAbstractFragment,
    swipeRefreshLayout: SwipeRefreshLayout,
    onRefreshCallback: OnRefreshControllerCallback,
    private val threadId: String,
    private val folderId: Long,
    snackbarUpdater: SnackbarUpdater?,
    activity: Activity
) : BaseMessagesController<String>(fragment, fragment, swipeRefreshLayout, onRefreshCallback, fragment, threadId, snackbarUpdater, activity) {

    /**
     * The adapter of the thread's rows, handed to setUpAdapters below.
     */
    val messagesAdapter = BaseMailMessagesAdapter<MailListItem<*>>()

    /**
     * A property initializer, which Kotlin runs before the init block below, so
     * observeBaseChannels gets a ready interactor; the accessor reads
     * getAccessibilityErrorDelegate() and dataManager of the base.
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
        // Null in place of a banners adapter, as the thread list has none.
        setUpAdapters(messagesAdapter, null)
        observeBaseChannels(interactor)
    }

    /**
     * The folder id travels with the thread id, while the base controller is keyed by the thread
     * id only.
     */
    override fun createItemsListParams(): ItemsListParams<*> = ThreadItemsListParams(threadId, folderId)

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
