/*
 * Uses the host's fourth plate delegate, refreshed on apply and hidden on remove.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Shows the plate of a mail with a mobile bill.
 */
class MobilesPaymentViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {

    override fun plate() = host.fourthPlateDelegate
}
