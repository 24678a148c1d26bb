/*
 * Applying asks the host to redraw the category header, only while the host reports plates
 * enabled; removing does nothing.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Shows the plate of the mail's category, where the category can be changed from a plate. The
 * plate goes with the views of the header, so there is nothing of its own to remove.
 */
class CategoryViewMutation(priority: Int, host: MailViewMutationHost) : Mutation(priority, host) {

    override fun apply() {
        if (host.isPlateViewEnabled()) {
            host.updateCategoryHeader()
        }
    }

    override fun remove() {
    }
}
