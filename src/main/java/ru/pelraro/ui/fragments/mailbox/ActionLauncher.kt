/*
 * Argument order differs between methods: some take ids before folderId, others folderId before
 * ids, and only the move methods take the account. ActionLauncherHolder is a fun interface, so a
 * lambda can supply the launcher.
 */
package ru.pelraro.ui.fragments.mailbox

/**
 * Runs the operations on mails of a list that ask the user first.
 */
interface ActionLauncher {
    fun markSpam(ids: List<String>, folderId: Long)

    fun markUnspam(ids: List<String>, folderId: Long)

    fun delete(ids: List<String>, folderId: Long)

    fun moveToArchive(folderId: Long, ids: List<String>, accountId: String)

    fun moveToFolder(folderId: Long, ids: List<String>, accountId: String)

    fun moveToTrash(folderId: Long, ids: List<String>, accountId: String)

    fun moveToTrashWithMetathreads(ids: List<String>)

    fun markWithAgreement(folderId: Long, ids: List<String>)
}

/**
 * Gives the launcher of a list's operations.
 */
fun interface ActionLauncherHolder {
    fun actionLauncher(): ActionLauncher
}
