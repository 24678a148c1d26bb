/*
 * Uses the host's first plate delegate, refreshed on apply and hidden on remove.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Shows the plate of a mail with a receipt.
 */
class ReceiptViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {

    override fun plate() = host.firstPlateDelegate
}
