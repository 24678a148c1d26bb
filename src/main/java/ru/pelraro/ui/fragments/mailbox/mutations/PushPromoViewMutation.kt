/*
 * Uses the host's push promo delegate, refreshed on apply and hidden on remove.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Shows the offer to turn on notifications.
 */
class PushPromoViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {

    override fun plate() = host.pushPromoDelegate
}
