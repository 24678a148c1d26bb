/*
 * Adapts the data manager's requests for the read screen to plain Kotlin callbacks. Each method
 * wraps its listener with onMain, starts one request, and turns the listener object that request
 * is given into a value on success and null on error. Where the start is guarded, a throw is
 * logged and answered with null as well. Only edit hands its callback on unwrapped, and only
 * downloadAttaches returns a Cancelable.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import android.net.Uri
import android.os.Handler
import android.os.Looper
import ru.pelraro.data.entities.AttachLink
import ru.pelraro.data.entities.AttachMoney
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.ContactDataManager
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.mailbox.cmd.Cancelable
import ru.pelraro.ui.fragments.mailbox.MailPalette
import ru.pelraro.util.log.Log
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.network.PreferenceHostProvider
import ru.pelraro.logic.folders.MailsEditor
import com.my.mail.R
import java.io.File

/**
 * The data of a mail the read screen works with, from the data manager: its content, its body
 * prepared for the web view, its attachments (downloaded, saved, their links and money
 * transfers) and the images of its body. Each answer comes on the main thread; a failure comes as
 * null or false.
 */
class MailViewInteractor(private val dataManager: DataManager, private val contactDataManager: ContactDataManager) {
    /**
     * Bound to the main looper; every listener the class wraps is posted through it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns a function that posts each value to the main queue instead of calling the listener
     * inline, so the listener never runs on the caller's stack, not even on the catch paths.
     */
    private fun <T> onMain(listener: (T) -> Unit): (T) -> Unit = { value -> mainHandler.post { listener(value) } }

    /**
     * Null while the data manager has no active context.
     */
    val login: String?
        get() = dataManager.activeContext?.let { MailboxContextUtil.getLogin(it) }

    /**
     * The stored content of the mail in the folder.
     */
    fun loadContent(holder: AccessCallBackHolder, mailId: String, folderId: Long, listener: (MailMessageContent?) -> Unit) {
        val done = onMain(listener)
        try {
            dataManager.selectMailContent(holder, mailId, folderId) { call -> call.call { content -> done(content) } }
        } catch (e: Exception) {
            // A throw while starting the request is logged with the mail id and answered with
            // null, which the view model shows as a load error.
            LOG.w("Unable to load the mail $mailId", e)
            done(null)
        }
    }

    /**
     * The body with the scripts and styles of the palette put in.
     */
    fun prepareBody(palette: MailPalette, html: String, listener: (String) -> Unit) {
        val done = onMain(listener)
        // Not guarded: an exception from appendScriptsToBody reaches the caller and the listener
        // is never told.
        dataManager.appendScriptsToBody(palette, html) { call -> call.call { body -> done(body) } }
    }

    fun loadAttachLinks(holder: AccessCallBackHolder, content: MailMessageContent, listener: (Collection<AttachLink>?) -> Unit) {
        val done = onMain(listener)
        try {
            dataManager.refreshAttachLinks(holder, content) { call ->
                call.call(object : DataManager.RefreshAttachLinksListener {
                    // The links go on as they came; an error becomes null.
                    override fun onAttachLinksRefreshed(links: List<AttachLink>) = done(links)
                    override fun onError() = done(null)
                })
            }
        } catch (e: Exception) {
            LOG.w("Unable to load the attachment links", e)
            done(null)
        }
    }

    fun loadMoneyAttaches(contentId: Int, listener: (Collection<AttachMoney>?) -> Unit) {
        val done = onMain(listener)
        // Not guarded either; a null answer here is dropped by the view model.
        dataManager.loadAttachMoney(contentId) { call ->
            call.call(object : DataManager.SelectAttachMoneyListener {
                override fun onAttachMoneyLoaded(money: Collection<AttachMoney>) = done(money)
                override fun onError() = done(null)
            })
        }
    }

    /**
     * Downloads the attachments into the folder of the mail under the destination; [listener] gets
     * the files, or null when the download failed.
     */
    fun downloadAttaches(attaches: Collection<AttachInformation>, folder: String, destination: Uri,
                         progress: (AttachInformation, Long) -> Unit, listener: (List<File>?) -> Unit): Cancelable? {
        val done = onMain(listener)
        // onMain takes a one-argument function, so each progress report travels as a Pair and is
        // unpacked on the main thread: a holder with attach A and 2048 received gives progress(A,
        // 2048).
        val progressOnMain = onMain<Pair<AttachInformation, Long>> { progress(it.first, it.second) }
        return try {
            // login is read at call time and may be null.
            dataManager.downloadAttaches(attaches, login, folder, destination,
                    { holder -> progressOnMain(holder.attach to holder.received) }) { call ->
                call.call(object : DataManager.LoadAttachListener {
                    // The single-attachment outcome answers an empty list, not a file; the view
                    // model then falls back to the mail's folder under the destination.
                    override fun onAttachLoaded() = done(emptyList())
                    override fun onAttachesLoaded(resultMap: Map<String, ru.pelraro.data.cmd.AttachRequest.Result>) =
                        done(resultMap.values.mapNotNull { it.file })
                    override fun onError() = done(null)
                })
            }
        } catch (e: Exception) {
            // A throw gives null to the listener and null as the return, so the caller gets no
            // handle and the view model shows no progress dialog.
            LOG.w("Unable to download the attachments", e)
            done(null)
            null
        }
    }

    /**
     * Saves an image (of the body, or a file of the mail by its link) under the name at the
     * destination; [listener] gets where it was saved, or null.
     */
    fun saveImage(account: String, url: String, destination: Uri, name: String, listener: (Uri?) -> Unit) {
        val done = onMain(listener)
        // Not guarded; onImageSaved passes on the Uri where the image was saved.
        dataManager.saveWebViewImage(account, url, destination, name) { call ->
            call.call(object : DataManager.SaveWebViewImageListener {
                override fun onImageSaved(uri: Uri) = done(uri)
                override fun onError() = done(null)
            })
        }
    }

    /**
     * The address of the mail API, which interactive (AMP) mails call.
     */
    fun apiUrl(): String = PreferenceHostProvider(dataManager.applicationContext, "new_mail_api",
            R.string.new_mail_api_default_scheme, R.string.new_mail_api_default_host).urlBuilder.build().toString()

    /**
     * The folder attachments are downloaded to before they are opened or shared.
     */
    fun cacheDir(): File = DirectoryRepository.from(dataManager.applicationContext).tempDir

    /**
     * Runs an edit of the mail in the folder on the server.
     */
    fun edit(action: String, mailId: String, folderId: Long, onDone: (Boolean) -> Unit) {
        // Wraps the one mail id in a list; onDone is not posted through mainHandler, so it runs on
        // whatever thread MailsEditor calls it on.
        MailsEditor(dataManager.applicationContext).edit(action, listOf(mailId), folderId, null, false, onDone)
    }

    private companion object {
        val LOG: Log = Log.getLog(MailViewInteractor::class.java)
    }
}
