/*
 * Uses the host's phishing delegate, refreshed on apply and hidden on remove.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Shows the warning of a mail that may be phishing.
 */
class PhishingViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {

    override fun plate() = host.phishingDelegate
}
