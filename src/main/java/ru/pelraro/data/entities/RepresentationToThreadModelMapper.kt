/*
 * Builds a ThreadModel for an account login from a thread representation. It copies the
 * representation's subject, folder, flags and meta, and takes the delivery and order data from the
 * parent thread. When there is no thread, it falls back to zero or empty defaults.
 */
package ru.pelraro.data.entities

import ru.pelraro.logic.content.MailItemTransactionCategory

object RepresentationToThreadModelMapper {

    /**
     * lastMessageId is the highest one among the thread's representations outside the trash folder
     * and folders 950 and 500001; when none remain, or there is no thread, it is the
     * representation's own lastMessageId.
     */
    @JvmStatic
    fun mapToThreadModel(representation: MailThreadRepresentation, login: String): ThreadModel =
            ThreadModel(
                    accountName = login,
                    threadId = representation.mailThreadId,
                    theme = representation.subject,
                    actualFolder = representation.folderId,
                    flagStar = representation.isFlagged,
                    unread = representation.isUnread,
                    deliveryDate = representation.mailThread?.deliveryDate ?: 0L,
                    orderUrl = representation.mailThread?.orderUrl,
                    orderShopUrl = representation.mailThread?.orderShopUrl,
                    orderItems = representation.mailThread?.orderItems ?: emptyList(),
                    mailPaymentsMeta = representation.mailPaymentsMeta,
                    eventICSMeta = representation.eventICSMeta,
                    lastMessageId = representation.mailThread?.mailThreadRepresentations.orEmpty()
                            .filter { it.folderId !in setOf(MailBoxFolder.trashFolderId(), 950L, 500001L) }
                            .map { it.lastMessageId }
                            .maxOrNull() ?: representation.lastMessageId,
                    hasSmartReply = representation.mailThread?.hasSmartReply() ?: false,
                    transactionType = representation.transactionCategory,
                    goToActionMeta = representation.goToActionMeta)
}
