/*
 * Uses the host's calendar invite delegate, refreshed on apply and hidden on remove.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Shows the plate of a mail that invites to an event.
 */
class PlateInviteViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {

    override fun plate() = host.calendarInviteDelegate
}
