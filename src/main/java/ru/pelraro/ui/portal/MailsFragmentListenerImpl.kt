/*
 * Routes the mail list's requests to the portal activity. An opened mail starts an activity only
 * inside the access presenter's accessor callback. Every query about the list goes through
 * mailsFragment(), which looks up the list among the activity's fragments on each call. With no
 * list attached, the queries fall back to count 0, empty, not editing and mode 0, and a refresh
 * does nothing. State and readiness changes only invalidate the options menu, so the menu is
 * rebuilt from these queries.
 */
package ru.pelraro.ui.portal

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.my.mail.R
import ru.pelraro.logic.share.NewMailParameters
import ru.pelraro.ui.MailsFragmentListener
import ru.pelraro.ui.base.AccessPresenter
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.mailbox.MailsFragment
import ru.pelraro.ui.writemail.WriteActivity

/**
 * The portal screen as the host of its mail list: a mail picked in the list opens in the read
 * screen (a draft in the editor), once the screen's access checks pass; the list's state is read
 * from the list shown in the portal.
 */
class MailsFragmentListenerImpl(
    private val activity: FragmentActivity,
    private val accessPresenter: AccessPresenter
) : MailsFragmentListener {

    override fun onMessageRequested(event: MailViewFragment.GetMessageEvent) {
        val header = event.headerInfo
        // The header is taken from the event first, but nothing starts until the accessor invokes
        // this callback.
        accessPresenter.getSimpleAccessor().access { holder ->
            if (header.folderId == DRAFTS_FOLDER_ID) {
                activity.startActivity(
                    WriteActivity.createIntentForActionRes(activity, R.string.action_draft)
                        .addCategory(Intent.CATEGORY_DEFAULT)
                        .putExtra("extra_new_mail_params", NewMailParameters.Builder().setHeaderInfo(header).build())
                )
            } else {
                activity.startActivity(header.getViewActivityIntent(activity))
            }
        }
    }

    /**
     * Each query looks the list up afresh, so it reflects whichever MailsFragment is attached at
     * that moment. With none attached, this answers 0.
     */
    override fun getMailsListCount(): Int = mailsFragment()?.getItemCount() ?: 0

    /**
     * Mode is derived from editing: 1 while the list is in edit mode, and 0 otherwise, including
     * when no list is attached.
     */
    override fun getMailsListMode(): Int = if (isMailsListEditing()) 1 else 0

    override fun refreshMailsList() {
        mailsFragment()?.refreshFolder()
    }

    override fun onMailsListStateChange() {
        activity.invalidateOptionsMenu()
    }

    override fun onMailsListReady() {
        activity.invalidateOptionsMenu()
    }

    override fun isMailsListEmpty(): Boolean = mailsFragment()?.isFolderEmpty() ?: true

    override fun isMailsListEditing(): Boolean = mailsFragment()?.isInEditMode() ?: false

    /**
     * Searches only the fragments added directly to the activity's supportFragmentManager and
     * takes the first MailsFragment. A list nested as a child fragment is not found, and the
     * result is null when none is attached.
     */
    private fun mailsFragment(): MailsFragment? =
        activity.supportFragmentManager.fragments.firstOrNull { it is MailsFragment } as MailsFragment?

    private companion object {
        const val DRAFTS_FOLDER_ID = 500001L
    }
}
