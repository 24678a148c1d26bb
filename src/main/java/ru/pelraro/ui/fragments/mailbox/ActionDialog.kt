/*
 * Sealed, so a when over an ActionDialog can cover all eight kinds without an else branch. Every
 * kind carries the same three values through the base constructor and differs only by its type,
 * which is the only thing that tells the kinds apart.
 */
package ru.pelraro.ui.fragments.mailbox

/**
 * An operation on mails of a list that asks the user first (a dialog): which mails (their ids),
 * the folder they are in and, where it matters, their account.
 */
sealed class ActionDialog(private val ids: List<String>, private val folderId: Long, private val accountId: String) {

    /**
     * The values are private in the constructor and read only through these functions.
     */
    fun ids(): List<String> = ids

    fun folderId(): Long = folderId

    fun accountId(): String = accountId

    class MarkSpam(ids: List<String>, folderId: Long, accountId: String) : ActionDialog(ids, folderId, accountId)

    class MarkUnspam(ids: List<String>, folderId: Long, accountId: String) : ActionDialog(ids, folderId, accountId)

    class Delete(ids: List<String>, folderId: Long, accountId: String) : ActionDialog(ids, folderId, accountId)

    class MoveToArchive(ids: List<String>, folderId: Long, accountId: String) : ActionDialog(ids, folderId, accountId)

    class MoveToFolder(ids: List<String>, folderId: Long, accountId: String) : ActionDialog(ids, folderId, accountId)

    class MoveToTrash(ids: List<String>, folderId: Long, accountId: String) : ActionDialog(ids, folderId, accountId)

    class MoveToTrashWithMetathreads(ids: List<String>, folderId: Long, accountId: String) : ActionDialog(ids, folderId, accountId)

    class MarkWithAgreement(ids: List<String>, folderId: Long, accountId: String) : ActionDialog(ids, folderId, accountId)
}
