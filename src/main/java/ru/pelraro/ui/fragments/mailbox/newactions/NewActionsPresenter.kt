/*
 * Defines the contract between the new-actions sheet and its presenter: the presenter receives
 * user events through its methods and drives the screen through the nested View callbacks.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.content.Context
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.popup.email.ContactModel

interface NewActionsPresenter {

    /**
     * These are the screen operations the presenter calls. show supplies the first contacts and
     * actions, and setContactsToOpenedSheet replaces the contacts when they arrive later.
     */
    interface View {
        fun close()
        fun openCreateCall()
        fun openTaskCreation()
        fun startCall()
        fun showNoConnection()
        /**
         * The implementation passes a style only when TO_MYSELF is not among the actions.
         * Otherwise the null default applies.
         */
        fun show(contacts: List<ContactModel>, actions: List<ActionWithPosition>, emailToMyselfStyleInContacts: EmailToMyselfStyle? = null)
        fun setContactsToOpenedSheet(contacts: List<ContactModel>, emailToMyselfStyleInContacts: EmailToMyselfStyle? = null)
        fun openPortal()
        fun openNewEmail(targetEmail: String?, way: WayToOpenNewEmail)
        fun startDictation()
    }

    fun onShow()

    fun onClose()

    fun onDictateClick()

    fun onCreateCall()

    fun onTaskClick()

    fun onWriteEmailClick()

    fun onCallClick()

    /**
     * The implementation only forwards position to analytics.
     */
    fun onContactClick(contact: ContactModel, position: Int)

    fun onPortalClick()

    fun onEmailToMyselfClick()

    fun onToMyselfClick()

    fun onEventClick(context: Context)

    /**
     * One-based index into the configured actions; 0 means none is highlighted.
     */
    fun getHighlightedPosition(): Int

    /**
     * Loads the contacts again.
     */
    fun reload()

    /**
     * The action list came into view.
     */
    fun onActionsShown()
}
