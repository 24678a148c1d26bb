/*
 * Uses the host's category feedback delegate, refreshed on apply and hidden on remove through
 * PlateMutation.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Shows the question whether the mail's category is right.
 */
class MailCategoryFeedbackMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {

    override fun plate() = host.categoryFeedbackDelegate
}
