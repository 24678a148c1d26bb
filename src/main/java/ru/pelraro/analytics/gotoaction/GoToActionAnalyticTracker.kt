/*
 * Implementers get one call when the button is shown and one when it is clicked, each with the
 * mail's id.
 */
package ru.pelraro.analytics.gotoaction

/**
 * Analytics of the go-to-action button in the mails list.
 */
interface GoToActionAnalyticTracker {

    fun sendGoToActionButtonInMailsListShown(messageId: String)

    fun sendGoToActionButtonInMailsListClicked(messageId: String)
}
