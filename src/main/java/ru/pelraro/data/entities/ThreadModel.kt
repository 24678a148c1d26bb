package ru.pelraro.data.entities

import ru.pelraro.logic.content.MailItemTransactionCategory

/**
 * A mail thread as the thread screen shows it: in which account and folder it is, its subject and
 * flags, its last message and the data its mails carry (order, payment, event, action).
 */
data class ThreadModel(
    val accountName: String,
    val threadId: String?,
    val theme: String?,
    val actualFolder: Long,
    val flagStar: Boolean,
    val unread: Boolean,
    val deliveryDate: Long,
    val orderUrl: String?,
    val orderShopUrl: String?,
    val orderItems: List<OrderItemImpl>,
    val mailPaymentsMeta: String?,
    val eventICSMeta: String?,
    val lastMessageId: String?,
    val hasSmartReply: Boolean,
    val transactionType: MailItemTransactionCategory?,
    val goToActionMeta: String?
)
