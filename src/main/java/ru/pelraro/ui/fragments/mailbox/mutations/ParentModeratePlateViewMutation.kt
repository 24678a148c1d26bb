/*
 * Uses the host's parent moderate delegate, refreshed on apply and hidden on remove through
 * PlateMutation.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Shows the plate of a child's account about the parent's approval.
 */
class ParentModeratePlateViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {

    override fun plate() = host.parentModerateDelegate
}
