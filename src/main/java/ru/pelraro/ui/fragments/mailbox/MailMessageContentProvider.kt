/*
 * Contract for supplying an open message's text and its content entity, which may be null.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.data.entities.MailMessageContent

interface MailMessageContentProvider {
    fun getMessageText(): String
    fun getMailMessageContent(): MailMessageContent?
}
