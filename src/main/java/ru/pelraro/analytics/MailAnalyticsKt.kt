/*
 * Both events take only the id of the mail whose action button was shown or clicked.
 */
package ru.pelraro.analytics

/**
 * The app's analytics events sent from Kotlin code.
 */
interface MailAnalyticsKt {

    fun sendGoToActionButtonInMailsListShown(messageId: String)

    fun sendGoToActionButtonInMailsListClicked(messageId: String)
}
