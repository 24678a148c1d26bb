/*
 * Each public action wraps a MailsEditor.edit call in a lambda and passes it to confirm. confirm
 * shows an OK/Cancel dialog and returns at once, and the edit runs only when the user taps OK.
 * moveToFolder works differently: it loads the folders synchronously through CommonDataManager and
 * lists them in a picker, and tapping one moves the mails straight away with no second dialog.
 * Every action goes through the single editor held by the launcher, with the mails' current folder
 * as the source and a fixed or picked folder as the target.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.my.mail.R
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.folders.MailsEditor
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

/**
 * Runs the operations on mails of a list once the user confirms them in a dialog: to spam and
 * back, to the archive, to the trash, to a folder picked from the account's folders, deleted for
 * good, or marked read.
 */
@LogConfig(logTag = "MailsActionLauncher")
class MailsActionLauncher(private val context: Context) : ActionLauncher {

    /**
     * Built once from the launcher's context and shared by every action, so all edits go through
     * the same editor.
     */
    private val editor = MailsEditor(context)

    override fun markSpam(ids: List<String>, folderId: Long) = confirm(R.string.mails_spam_confirm) {
        editor.edit(MailsEditor.ACTION_SPAM, ids, folderId, ContextualMailBoxFolder.SPAM_FOLDER_ID)
    }

    override fun markUnspam(ids: List<String>, folderId: Long) = confirm(R.string.mails_unspam_confirm) {
        // Unspammed mails return to the folder with id 0, the value held in INBOX_FOLDER_ID.
        editor.edit(MailsEditor.ACTION_UNSPAM, ids, folderId, INBOX_FOLDER_ID)
    }

    override fun delete(ids: List<String>, folderId: Long) = confirm(R.string.mails_delete_confirm) {
        // Delete is the only action that passes no target folder and the extra true argument.
        editor.edit(MailsEditor.ACTION_DELETE, ids, folderId, null, true)
    }

    override fun moveToArchive(folderId: Long, ids: List<String>, accountId: String) = confirm(R.string.mails_archive_confirm) {
        editor.edit(MailsEditor.ACTION_MOVE, ids, folderId, FolderGrantsManager.ARCHIVE_FOLDER_ID)
    }

    /**
     * The user picks the folder among the account's others.
     */
    override fun moveToFolder(folderId: Long, ids: List<String>, accountId: String) {
        // Drops folders with no id and the folder the mails are already in, so the picker never
        // offers a no-op move. For example, with folders 0, 5 and one without an id, and folderId
        // 5, only folder 0 is listed.
        val folders = loadFolders().filter { it.id != null && it.id != folderId }
        // No remaining folders, including when loading failed, means no dialog appears and nothing
        // happens.
        if (folders.isEmpty()) {
            return
        }
        // The tapped index `which` points into the same filtered list, so the chosen id is never
        // null. A folder without a name is shown as an empty row.
        AlertDialog.Builder(context)
            .setTitle(R.string.mails_move_title)
            .setItems(folders.map { it.name ?: "" }.toTypedArray()) { _, which ->
                editor.edit(MailsEditor.ACTION_MOVE, ids, folderId, folders[which].id)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun moveToTrash(folderId: Long, ids: List<String>, accountId: String) = confirm(R.string.mails_trash_confirm) {
        editor.edit(MailsEditor.ACTION_MOVE, ids, folderId, MailBoxFolder.trashFolderId())
    }

    /**
     * The mails (the last mails of the meta-threads among them) go to the trash from the active
     * folder.
     */
    override fun moveToTrashWithMetathreads(ids: List<String>) = confirm(R.string.mails_trash_confirm) {
        // Read inside the lambda, so this is the folder that is active when OK is tapped, not when
        // the dialog opened.
        val folderId = CommonDataManager.getInstance(context).activeContext.folderId
        editor.edit(MailsEditor.ACTION_MOVE, ids, folderId, MailBoxFolder.trashFolderId())
    }

    override fun markWithAgreement(folderId: Long, ids: List<String>) = confirm(R.string.mails_mark_read_confirm) {
        editor.edit(MailsEditor.ACTION_READ, ids, folderId, null)
    }

    /**
     * The dialog is shown and the method returns before the user answers. Cancel or dismissing the
     * dialog skips `action` entirely.
     */
    private fun confirm(@StringRes message: Int, action: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> action() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Any exception from the folders manager is logged as a warning and turned into an empty list,
     * which makes moveToFolder do nothing.
     */
    private fun loadFolders(): List<MailBoxFolder> = try {
        CommonDataManager.getInstance(context).foldersManager.getFolders(AccessCallBackHolder(null, null))
    } catch (e: Exception) {
        log.w("Unable to list the folders", e)
        emptyList()
    }

    private companion object {
        val log: Log = Log.getLog(MailsActionLauncher::class.java)
        const val INBOX_FOLDER_ID = 0L
    }
}
