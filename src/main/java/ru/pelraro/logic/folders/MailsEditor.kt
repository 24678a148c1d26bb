/*
 * Runs an edit of mails in two steps. EditMessagesCommand sends the action to the server through
 * the RequestArbiter. Only when it returns OK does ApplyMessagesEditCmd change the stored mails,
 * either setting a column from MARKS or moving them by folder. Both results arrive on the main
 * thread, and after the local change the account's mail content uri is notified. Each path below
 * calls onDone once.
 */
package ru.pelraro.logic.folders

import android.content.Context
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.data.cmd.database.ApplyMessagesEditCmd
import ru.pelraro.data.cmd.server.EditMessagesCommand
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.utils.Locator

/**
 * Edits mails of the active account: the server takes the edit first, then the stored mails
 * follow it (moved to the target folder, removed, or marked read, unread, flagged or unflagged),
 * and the lists showing them are told.
 */
class MailsEditor(context: Context) {
    /**
     * Only the application context is kept, as the observers below still use it after edit
     * returns.
     */
    private val context = context.applicationContext

    /**
     * @param target the folder the mails go to; null when they leave no folder for another
     * @param removeLocally whether the stored mails are removed (a delete), with no target
     * @param onDone told on the main thread, once the edit is over, whether the server took it
     */
    @JvmOverloads
    fun edit(action: String, ids: List<String>, folderId: Long, target: Long?, removeLocally: Boolean = false,
             onDone: ((Boolean) -> Unit)? = null) {
        val dataManager = CommonDataManager.getInstance(context)
        val login = dataManager.getActiveAccount()
        // With no active account or no ids nothing is sent, and onDone hears false at once on the
        // caller's thread.
        if (login == null || ids.isEmpty()) {
            onDone?.invoke(false)
            return
        }
        val arbiter = Locator.locate(context, RequestArbiter::class.java)
        // A null target becomes the source folder, so the server always gets a target; for example
        // a read mark on folder 5 sends 5 as both.
        EditMessagesCommand(context, EditMessagesCommand.Params(login, action, ids, folderId, target ?: folderId))
            .execute(arbiter)
            .observe(Schedulers.mainThread(), object : SuccessObserver<CommandStatus<*>>() {
                override fun onDone(result: CommandStatus<*>) {
                    val mark = MARKS[action]
                    // A failed edit reports false. A successful one with nothing to change locally
                    // (no target, no removal and no mark, as an unsubscribe with a null target)
                    // reports true without touching the stored mails.
                    if (result !is CommandStatus.OK<*> || (target == null && !removeLocally && mark == null)) {
                        onDone?.invoke(result is CommandStatus.OK<*>)
                        return
                    }
                    // A mark sets its column and value; any other action passes the target as it
                    // is, null included.
                    ApplyMessagesEditCmd(context, if (mark == null) ApplyMessagesEditCmd.Params(login, ids, folderId, target)
                        else ApplyMessagesEditCmd.Params(login, ids, folderId, mark.first, mark.second))
                        .execute(arbiter)
                        .observe(Schedulers.mainThread(), object : SuccessObserver<Any?>() {
                            override fun onDone(result: Any?) {
                                dataManager.notifyChangedOnMain(MailMessage.getContentUri(login))
                                onDone?.invoke(true)
                            }

                            override fun onError(e: Exception) {
                                // The server already took the edit, so the result is still true,
                                // though the stored mails stay as they were.
                                onDone?.invoke(true)
                            }
                        })
                }

                override fun onError(e: Exception) {
                    onDone?.invoke(false)
                }

                override fun onCancelled() {
                    onDone?.invoke(false)
                }
            })
    }

    companion object {
        const val ACTION_MOVE = "move"
        const val ACTION_SPAM = "spam"
        const val ACTION_UNSPAM = "unspam"
        const val ACTION_DELETE = "delete"
        const val ACTION_READ = "read"
        const val ACTION_UNREAD = "unread"
        const val ACTION_FLAG = "flag"
        const val ACTION_UNFLAG = "unflag"
        const val ACTION_UNSUBSCRIBE = "unsubscribe"

        /** The column of the stored mails that a mark sets, and its value. */
        private val MARKS = mapOf(ACTION_READ to (MailMessage.COL_UNREAD to false), ACTION_UNREAD to (MailMessage.COL_UNREAD to true),
            ACTION_FLAG to ("flagged" to true), ACTION_UNFLAG to ("flagged" to false))
    }
}
