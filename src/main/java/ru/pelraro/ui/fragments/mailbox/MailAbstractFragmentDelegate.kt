/*
 * Turns dialog results from the fragment's edit view model into mail actions: observe subscribes
 * to the dialog stream and forwards each ActionDialog's ids, folder and account to the matching
 * action launcher method.
 */
package ru.pelraro.ui.fragments.mailbox

import androidx.fragment.app.viewModels
import ru.pelraro.march.viewmodel.observe

class MailAbstractFragmentDelegate(private val fragment: MailsAbstractFragment) {
    /**
     * Created lazily by viewModels on first access and scoped to the given fragment, so read it
     * only once that fragment is attached.
     */
    val editViewModel: EditViewModel by fragment.viewModels()

    fun observe() {
        // The launcher is fetched once per observe call and captured by the lambda, so every later
        // dialog reuses it.
        val actionLauncher = fragment.actionLauncherHolder().actionLauncher()
        observe(fragment, editViewModel.dialogs()) {
            // Archive, folder and trash moves take folderId before ids, plus accountId; spam,
            // unspam and delete take ids first, so keep each call's argument order.
            when (it) {
                is ActionDialog.MarkSpam -> actionLauncher.markSpam(it.ids(), it.folderId())
                is ActionDialog.Delete -> actionLauncher.delete(it.ids(), it.folderId())
                is ActionDialog.MarkUnspam -> actionLauncher.markUnspam(it.ids(), it.folderId())
                is ActionDialog.MoveToArchive ->
                    actionLauncher.moveToArchive(it.folderId(), it.ids(), it.accountId())
                is ActionDialog.MoveToFolder ->
                    actionLauncher.moveToFolder(it.folderId(), it.ids(), it.accountId())
                is ActionDialog.MoveToTrash ->
                    actionLauncher.moveToTrash(it.folderId(), it.ids(), it.accountId())
                is ActionDialog.MoveToTrashWithMetathreads ->
                    actionLauncher.moveToTrashWithMetathreads(it.ids())
                is ActionDialog.MarkWithAgreement ->
                    actionLauncher.markWithAgreement(it.folderId(), it.ids())
            }
        }
    }

}
