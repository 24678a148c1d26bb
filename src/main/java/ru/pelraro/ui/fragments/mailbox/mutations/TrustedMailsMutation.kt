/*
 * Uses the host's trusted mail delegate, refreshed on apply and hidden on remove.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Shows the plate of a mail from a trusted sender.
 */
class TrustedMailsMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {

    override fun plate() = host.trustedMailDelegate
}
