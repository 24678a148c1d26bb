/*
 * Applying shows the promo through the host only when canShowSmartPromo is true; when it is false,
 * apply does nothing, and remove never does anything.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Shows the promo of the notification filters under the sender, when the mail may show it. The
 * promo goes away when the user closes it, so there is nothing of its own to remove.
 */
class NotificationFilterPromoMutation(priority: Int, host: MailViewMutationHost) : Mutation(priority, host) {

    override fun apply() {
        if (host.canShowSmartPromo()) {
            host.showNotificationPromo()
        }
    }

    override fun remove() {
    }
}
