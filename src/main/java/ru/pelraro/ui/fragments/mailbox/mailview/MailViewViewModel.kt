/*
 * Turns calls from the read screen into commands for its View: each method either starts an
 * interactor request and answers in its callback, or at once queues a lambda that is to run
 * against the screen. Commands pass through one unlimited channel and reach the view in the order
 * they were queued, once onAttached has a consumer. Between calls it keeps the header last given,
 * whether address lines are expanded, and the address models of each line, which the toggle and
 * mute calls change in place. Every attachment action ends in download, which picks the
 * destination and what to do with the files.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import android.net.Uri
import com.my.mail.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import ru.pelraro.data.entities.AttachLink
import ru.pelraro.data.entities.AttachMoney
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.entities.ad.AdvertisingBanner
import ru.pelraro.data.entities.ad.AdvertisingParameters
import ru.pelraro.data.entities.ad.BannersContent
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.impl.ActionBuilderImpl
import ru.pelraro.logic.content.impl.MailboxAccessChecker
import ru.pelraro.logic.folders.MailsEditor
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.mailbox.cmd.Cancelable
import ru.pelraro.ui.fragments.mailbox.MailPalette
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.view.AddressViewModel
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.utils.rfc822.Rfc822Tokenizer

/**
 * The read screen's view model: it shows the header and the addresses of a mail, prepares its
 * body for the web view, marks it, prints it, and downloads, saves, opens and shares its
 * attachments and the images of its body. What the screen is to show reaches its [View] once the
 * screen is started.
 */
@HiltViewModel
class MailViewViewModel @Inject constructor(
    private val interactor: MailViewInteractor,
    private val markInteractor: MarkOperationsInteractor
) : ViewModel<MailViewViewModel.View>() {

    /**
     * Unlimited capacity, so trySend never fails for room: commands sent before a view is attached
     * wait, then run in the order sent, and receiveAsFlow hands each command to one collector only
     * once.
     */
    private val commands = Channel<View.() -> Unit>(Channel.UNLIMITED)
    /**
     * The header last given; markMessage and unsubscribe read it, and it stays null until
     * updateHeader runs.
     */
    private var header: HeaderInfo? = null
    /**
     * Applied to address models made later, so a line filled after the toggle opens already
     * expanded.
     */
    private var addressesExpanded = false
    /**
     * Address models per line type, replaced whole by updateLetterView and changed in place by the
     * toggle and the mute calls.
     */
    private val addresses = HashMap<MailViewFragment.LetterViewType, List<AddressViewModel>>()

    /**
     * The access checks the data calls of the screen run under.
     */
    var accessCallBackHolder = AccessCallBackHolder(null, null)

    override fun onAttached(consumer: FlowConsumer<View>) {
        // Runs each queued command against the view the consumer gives.
        consumer.consume(commands.receiveAsFlow()) { command -> command() }
    }

    private fun view(command: View.() -> Unit) {
        // The result is not checked; with unlimited capacity trySend fails only once the channel
        // is closed.
        commands.trySend(command)
    }

    /**
     * Treats the observed header as one in its folder.
     */
    fun observeHeader(header: HeaderInfo) = updateHeader(header, true)

    /**
     * The header of the mail shown, as the list knows it.
     */
    fun updateHeader(header: HeaderInfo, isMessageInFolder: Boolean) {
        this.header = header
        // Stored before the command is queued, so a mark answer arriving later checks this header.
        view { onHeaderInfoLoaded(header) }
    }

    fun updateSender(from: String?) = updateLetterView(MailViewFragment.LetterViewType.FROM, from)

    /**
     * The access to the folder of the mail: a folder the account may not open shows the mail as
     * denied.
     */
    fun updateActions(folderId: Long, actionBuilder: ActionBuilderImpl<*>) {
        try {
            // Any exception from the chain counts as denied access; passing checks queue nothing.
            actionBuilder.withAccessCallBack(accessCallBackHolder).withFolderAccessCheck(folderId).performChecks()
        } catch (e: Exception) {
            view { onAccessDenied() }
        }
    }

    /**
     * The addresses of an address line: shown when there are any.
     */
    fun updateLetterView(type: MailViewFragment.LetterViewType, value: String?) {
        // Tokens without an address are dropped before the !! below, so a value of two tokens, one
        // lacking an address, gives a single model.
        val models = Rfc822Tokenizer.tokenize(value).filter { !it.address.isNullOrEmpty() }
            .map { AddressViewModel(it.name, it.address!!).apply { isExpanded = addressesExpanded } }
        // An empty list is stored too, replacing the line's older models.
        addresses[type] = models
        view {
            // A line with no models is hidden rather than rendered empty.
            showLetterView(type, models.isNotEmpty())
            renderAddresses(type, models)
        }
    }

    fun onToggleChecked(checked: Boolean) {
        addressesExpanded = checked
        // Models of every line change in place, those already on screen as well; flatten gathers
        // them across lines.
        val all = addresses.values.flatten().onEach { it.isExpanded = checked }
        view {
            setToggleChecked(checked)
            // The toggle's state is always sent; the models only when some line has any.
            if (all.isNotEmpty()) {
                updateAddressViewModels(all)
            }
        }
    }

    fun renderHtmlBody(palette: MailPalette, html: String?) {
        // A null body is prepared as an empty string.
        interactor.prepareBody(palette, html.orEmpty()) { body -> view { onScriptsAppended(body) } }
    }

    fun renderAmpBody(ampBody: String?) {
        // apiUrl runs when the command does, on the view's side, not at this call.
        view { setupAmp(interactor.apiUrl(), ampBody.orEmpty()) }
    }

    /**
     * Sets or takes off a mark of the editor's mails; the header shown follows once the server
     * took it.
     */
    fun markMessage(editorFactory: EditorFactory, operation: MarkOperation) {
        // On failure only an error is shown; on success the header changes only when the editor
        // factory says it covers it.
        markInteractor.mark(editorFactory, operation) { success ->
            val current = header
            if (!success) {
                view { reportErrorCode(R.string.mark_failed) }
            } else if (current != null && editorFactory.isHeaderEdited(current)) {
                // The HeaderInfo is changed in place, so any holder of the same object sees it:
                // UNREAD_UNSET sets isNew to false, then the header is shown again.
                when (operation) {
                    MarkOperation.FLAG_SET -> current.isFlagged = true
                    MarkOperation.FLAG_UNSET -> current.isFlagged = false
                    MarkOperation.UNREAD_SET -> current.isNew = true
                    MarkOperation.UNREAD_UNSET -> current.isNew = false
                }
                view { onHeaderInfoLoaded(current) }
            }
        }
    }

    /**
     * Prints the mail through the system's printing.
     */
    fun print(mailId: String, folderId: Long) {
        // A null content means the load failed and is shown as unable to load the message.
        interactor.loadContent(accessCallBackHolder, mailId, folderId) { content ->
            if (content != null) view { printMessage(content) } else view { reportErrorCode(R.string.unable_to_load_message) }
        }
    }

    /**
     * Saves the mail as a PDF document, once the account's mailbox may be read.
     */
    fun saveAsPdf(mailId: String, folderId: Long, directories: DirectoryRepository, checker: MailboxAccessChecker) {
        // Same load as print, but the content goes to printContent.
        interactor.loadContent(accessCallBackHolder, mailId, folderId) { content ->
            if (content != null) view { printContent(content) } else view { reportErrorCode(R.string.unable_to_load_message) }
        }
    }

    /**
     * Asks the server to unsubscribe the account from the mailing list of the mail shown.
     */
    fun unsubscribe(accountId: String, unsubscribeUrl: String, checker: MailboxAccessChecker) {
        // Without a header nothing is sent and nothing is reported.
        val current = header ?: return
        // The mail and folder come from the stored header; success tells the view its content
        // changed.
        interactor.edit(MailsEditor.ACTION_UNSUBSCRIBE, current.mailMessageId, current.folderId) { success ->
            if (success) view { onContentUpdated() } else view { reportErrorCode(R.string.unsubscribe_failed) }
        }
    }

    /**
     * Shares all the attachments of the mail: they are downloaded first.
     */
    fun updateAttachments(attaches: Collection<AttachInformation>, mailId: String, from: String?) =
        shareAttaches(attaches.toList(), mailId, from)

    fun loadAttachLinks(content: MailMessageContent?) {
        // Without content no request is made.
        if (content == null) return
        interactor.loadAttachLinks(accessCallBackHolder, content) { links -> view { onAttachLinksLoaded(links) } }
    }

    fun reloadMoneyAttaches(contentId: Int) {
        // A failed load answers null and is dropped, so the screen keeps what it showed.
        interactor.loadMoneyAttaches(contentId) { money -> if (money != null) view { onAttachMoneyLoaded(money) } }
    }

    /**
     * Shows the first file saved or, when the list is empty, the mail's folder under the
     * destination; the folder path goes along in both cases.
     */
    fun downloadAttaches(attaches: List<AttachInformation>, mailId: String, from: String?, destination: Uri) =
        download(attaches, mailId, destination) { files, dir -> view { onFileSaved(Uri.fromFile(files.firstOrNull() ?: dir), dir.path) } }

    /**
     * This and saveAttachments both end in downloadAttaches with the same arguments.
     */
    fun downloadAllAttaches(attaches: Collection<AttachInformation>, mailId: String, from: String?, destination: Uri) =
        downloadAttaches(attaches.toList(), mailId, from, destination)

    fun saveAttachments(attaches: List<AttachInformation>, mailId: String, from: String?, destination: Uri) =
        downloadAttaches(attaches, mailId, from, destination)

    /**
     * Downloads to the cache folder and opens only the first file; an empty list shows nothing.
     */
    fun openAttachWith(attaches: List<AttachInformation>, mailId: String, from: String?, contentType: String?) =
        download(attaches, mailId, Uri.fromFile(interactor.cacheDir())) { files, _ ->
            files.firstOrNull()?.let { file -> view { onFileReady(file, contentType) } }
        }

    /**
     * Shares the whole list, even an empty one.
     */
    fun shareAttaches(attaches: List<AttachInformation>, mailId: String, from: String?) =
        download(attaches, mailId, Uri.fromFile(interactor.cacheDir())) { files, _ -> view { shareFiles(files) } }

    private fun download(attaches: List<AttachInformation>, mailId: String, destination: Uri,
                         onDone: (List<File>, File) -> Unit) {
        // An empty list starts nothing: no request, no dialog, no answer.
        if (attaches.isEmpty()) return
        var cancelable: Cancelable? = null
        val title = R.string.downloading
        // The handle is null when the start threw; a null answer has then already been posted to
        // the listener.
        cancelable = interactor.downloadAttaches(attaches, mailId, destination, { attach, received ->
            view { updateDownloadProgress(attach.fullName, received.toInt()) }
        }) { files ->
            view { dismissProgressDialog() }
            // The progress dialog is dismissed first in both outcomes; a failure also asks the
            // view to check the storage permission before the error.
            if (files == null) {
                view { checkStoragePermission(); reportErrorCode(R.string.download_failed) }
            } else {
                // The folder is the destination's path with the mail id appended: path /d and mail
                // 42 give /d/42.
                onDone(files, File(File(destination.path.orEmpty()), mailId))
            }
        }
        // Sent after downloadAttaches returns; since answers are posted to the main thread, a call
        // made there queues this dialog before the answer's dismiss. Its maximum is the number of
        // attachments.
        cancelable?.let { task -> view { showSaveAttachesDialog(title, task, attaches.size) } }
    }

    /**
     * This and the two below all go to saveImage; a file id travels as the url.
     */
    fun downloadAttachment(account: String, fileId: String, destination: Uri, name: String) =
        saveImage(account, fileId, destination, name)

    fun saveAttachment(account: String, fileId: String, destination: Uri, name: String) =
        saveImage(account, fileId, destination, name)

    fun saveBodyImage(account: String, url: String, destination: Uri, name: String) =
        saveImage(account, url, destination, name)

    /**
     * Saves an image of the mail under the name at the destination.
     */
    fun saveImage(account: String, url: String, destination: Uri, name: String) {
        // The progress shows before the request starts; every answer dismisses it first.
        view { showSaveImageProgress() }
        interactor.saveImage(account, url, destination, name) { saved ->
            view { dismissProgressDialog() }
            if (saved != null) {
                // The saved Uri goes with the destination's path, or an empty string when it has
                // none.
                view { onFileSaved(saved, destination.path.orEmpty()) }
            } else {
                view { reportErrorCode(R.string.download_failed) }
            }
        }
    }

    fun onAttachLongClicked(attach: AttachInformation) {
        // All five actions are offered every time, in their declared order.
        view { showAttachDialog(AttachDialogItem.values().toList(), attach) }
    }

    /**
     * Whether the sender is to be offered to the contacts: a sender with an address is.
     */
    fun loadSenderContact(from: String?) {
        // True when any token of the sender has an address; the view keeps the offer as pending.
        val known = Rfc822Tokenizer.tokenize(from).any { !it.address.isNullOrEmpty() }
        view { setContactAddPending(known) }
    }

    /**
     * A spam flag is applied as muting the address.
     */
    fun changeContactNotifications(from: String, isSpam: Boolean) = setContactNotification(from, isSpam)

    /**
     * Shows the address as muted or not in the address lines.
     */
    fun setContactNotification(email: String, isBlocked: Boolean) {
        // Matches the email exactly on every line, so an address in two lines is muted in both.
        addresses.values.flatten().filter { it.email == email }.forEach { it.isMuted = isBlocked }
        // Every line is rendered again, lines without the address as well.
        addresses.forEach { (type, models) -> view { renderAddresses(type, models) } }
    }

    fun onContactNotAdded(from: String?) {
        // Clears the pending offer whatever the sender was.
        view { setContactAddPending(false) }
    }

    /**
     * The read screen as the view model drives it.
     */
    interface View {
        fun updateDownloadProgress(attachName: String, progress: Int)
        fun addLetterView(type: MailViewFragment.LetterViewType)
        fun reportError(messageResId: Int, vararg args: String)
        fun isSmartReplyAvailable(): Boolean
        fun updateAddressViewModels(viewModels: @JvmSuppressWildcards List<AddressViewModel>)
        fun showAdBanner(advertisingParameters: AdvertisingParameters, banner: AdvertisingBanner)
        fun dismissProgressDialog()
        fun showSaveAttachesDialog(title: Int, cancelable: Cancelable, progressMax: Int)
        fun onHeaderInfoLoaded(headerInfo: HeaderInfo)
        fun shareFiles(fileList: List<File>)
        fun setupAmp(apiUrl: String, content: String)
        fun renderAddresses(type: MailViewFragment.LetterViewType, addresses: @JvmSuppressWildcards List<AddressViewModel>)
        fun setToggleChecked(checked: Boolean)
        fun printMessage(message: MailMessageContent)
        fun onContactNotificationAction(email: String, isBlocked: Boolean)
        fun showSaveImageProgress()
        fun showLetterView(type: MailViewFragment.LetterViewType, show: Boolean)
        fun checkStoragePermission()
        fun onAttachMoneyLoaded(attaches: @JvmSuppressWildcards Collection<AttachMoney>)
        fun printContent(content: MailMessageContent?)
        fun showAttachDialog(items: List<@JvmWildcard AttachDialogItem>, attachInformation: AttachInformation)
        fun onFileSaved(uri: Uri, directory: String)
        fun onFileSaved(file: File, text: String?)
        fun setContactAddPending(addPending: Boolean)
        fun showErrorMessage(messageId: Int, vararg args: String)
        fun shareAttachment(uri: Uri, contentType: String?)
        fun saveAttachment(mimeType: String, fileName: String)
        fun onAttachLinksLoaded(attachLinks: @JvmSuppressWildcards Collection<AttachLink>?)
        fun showMoveCompleteDialog()
        fun viewAttachment(uri: Uri, contentType: String?)
        fun reloadContent()
        fun onScriptsAppended(body: String)
        fun onLoadErrorState(isLoadError: Boolean)
        fun onTextChanged(text: String?)
        fun onSubjectChanged(subject: String?)
        fun reportErrorCode(errorCode: Int)
        fun onAccessDenied()
        fun onContentUpdated()
        fun onFileReady(file: File, contentType: String?)
        fun showAccessDenied()
        fun onRetryLoading()
        fun showMessageContent(content: MailMessageContent, topBanners: BannersContent?, bottomBanners: BannersContent?)
    }
}
