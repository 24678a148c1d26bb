/*
 * A closed set of singleton objects, each carrying the fixed name string reported for its action,
 * so a when over it needs no else branch.
 */
package ru.pelraro.ui.fragments.mailbox

/**
 * The actions on a mail from a trusted sender that are reported, by their name.
 */
sealed class TrustedAnalyticsType(val name: String) {
    object Delete : TrustedAnalyticsType("Delete")
    object Archive : TrustedAnalyticsType("Archive")
    object Spam : TrustedAnalyticsType("Spam")
    object MarkAsRead : TrustedAnalyticsType("MarkAsRead")
    object MarkAsUnread : TrustedAnalyticsType("MarkAsUnread")
}
