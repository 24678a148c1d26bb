/*
 * Uses the host's taxi delegate, refreshed on apply and hidden on remove.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Shows the plate of a mail about a taxi trip.
 */
class TaxiMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {

    override fun plate() = host.taxiDelegate
}
