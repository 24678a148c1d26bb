package ru.pelraro.interactor

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.util.Rfc822Tokenizer
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.popup.email.ContactModel
import ru.pelraro.utils.Locator

/**
 * The contacts the active account writes with the most, for the "new" sheet: loaded from the
 * account's stored mails, most frequent sender first, and told to the observers of
 * [contactsState] on the main thread.
 */
class MostPriorityContactsInteractor(context: Context) {
    private val context = context.applicationContext

    /**
     * The loaded contacts and the address of the account they were loaded for.
     */
    class ContactsState(val contacts: List<ContactModel>?, val currentEmail: String?)

    val contactsState = StateChannel<ContactsState>()

    fun loadContacts(limit: Int) {
        val login = CommonDataManager.getInstance(context).getActiveAccount() ?: return
        LoadMostPriorityContactsCommand(context, LoadMostPriorityContactsCommand.Params(login, limit))
            .execute(Locator.locate(context, RequestArbiter::class.java))
            .observe(Schedulers.mainThread(), object : SuccessObserver<AsyncDbHandler.CommonResponse<MailMessage, String>>() {
                override fun onDone(result: AsyncDbHandler.CommonResponse<MailMessage, String>) {
                    if (result.isOk) {
                        contactsState.post(ContactsState(result.itemList.orEmpty().mapNotNull { toContact(it.from) }, login))
                    }
                }
            })
    }

    private fun toContact(from: String?): ContactModel? {
        val token = Rfc822Tokenizer.tokenize(from ?: return null).firstOrNull() ?: return null
        val address = token.address ?: return null
        return ContactModel(token.name?.takeIf { it.isNotBlank() }, address)
    }

    /**
     * A value that its observer is told of, on the main thread: the current one after the step in
     * which it starts to observe (a screen does so before its views are made), later ones as they
     * come. The interactor is kept for one screen, so its observer is that screen's current one: a
     * screen made again takes the place of the one before.
     */
    class StateChannel<T : Any> {
        private val handler = Handler(Looper.getMainLooper())
        private var observer: ((T) -> Unit)? = null

        var value: T? = null
            private set

        fun observe(observer: (T) -> Unit) {
            this.observer = observer
            handler.post { value?.let(observer) }
        }

        fun post(newValue: T) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                value = newValue
                observer?.invoke(newValue)
            } else {
                handler.post { post(newValue) }
            }
        }
    }
}
