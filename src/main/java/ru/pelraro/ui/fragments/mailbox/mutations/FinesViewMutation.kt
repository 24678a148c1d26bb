/*
 * Uses the host's third plate delegate, refreshed on apply and hidden on remove.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Shows the plate of a mail about a fine.
 */
class FinesViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {

    override fun plate() = host.thirdPlateDelegate
}
