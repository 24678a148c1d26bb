/*
 * Uses the host's unnumbered plate delegate, refreshed on apply and hidden on remove through
 * PlateMutation.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Shows the plate of a mail with a bill paid through the payment service.
 */
class MonetaMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {

    override fun plate() = host.plateDelegate
}
