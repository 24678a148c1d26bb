/*
 * Turns a mark operation into a MailsEditor action and runs it on the ids the editor factory
 * names, in the active folder.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.folders.MailsEditor

/**
 * Sets and takes off the marks of mails (the flag, the unread mark) on the server, for the mails
 * of the active folder that an editor names.
 */
class MarkOperationsInteractor(val dataManager: DataManager) {

    /**
     * Marks the editor's mails; [onDone] is told on the main thread whether the server took it.
     */
    fun mark(editorFactory: EditorFactory, operation: MarkOperation, onDone: (Boolean) -> Unit) {
        val context = dataManager.applicationContext
        // Without an active context the folder id is 0.
        val folderId = dataManager.activeContext?.folderId ?: 0L
        MailsEditor(context).edit(action(operation), editorFactory.ids, folderId, null, false, onDone)
    }

    private fun action(operation: MarkOperation) = when (operation) {
        MarkOperation.FLAG_SET -> MailsEditor.ACTION_FLAG
        MarkOperation.FLAG_UNSET -> MailsEditor.ACTION_UNFLAG
        MarkOperation.UNREAD_SET -> MailsEditor.ACTION_UNREAD
        // The unread mark maps both ways: setting it is ACTION_UNREAD, taking it off is
        // ACTION_READ.
        MarkOperation.UNREAD_UNSET -> MailsEditor.ACTION_READ
    }
}
