/*
 * Uses the host's second plate delegate, which PlateMutation refreshes on apply and hides on
 * remove.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Shows the plate of a mail about an abandoned cart.
 */
class AbandonedCartViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {

    override fun plate() = host.secondPlateDelegate
}
