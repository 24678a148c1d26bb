/*
 * Every track method calls send, which adds the portal id, actions and highlighted values fixed at
 * construction to one per-event value.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import ru.pelraro.analytics.MailAppAnalytics

/**
 * The analytics of the "new" sheet; each event names the portal, the shown actions and the
 * highlighted one.
 */
class NewActionsAnalytics(
    private val analytics: MailAppAnalytics,
    private val portalId: String,
    private val actions: String,
    private val highlighted: String
) {
    /**
     * Events without a value send an empty string; action events send the constant's name, and
     * contact clicks send the position as text, for example "2".
     */
    fun trackShown() = send("Shown", "")

    fun trackActionShown(action: Actions) = send("Action_Shown", action.name)

    fun trackAction(action: Actions) = send("Action", action.name)

    fun trackContactsLoaded() = send("Contacts_Loaded", "")

    fun trackContactClicked(position: Int) = send("Contact_Clicked", position.toString())

    fun trackEmailToMyself() = send("Email_To_Myself", "")

    fun trackPortal() = send("Portal", "")

    private fun send(event: String, value: String) {
        analytics.onNewActionsEvent(event, portalId, actions, highlighted, value)
    }
}
