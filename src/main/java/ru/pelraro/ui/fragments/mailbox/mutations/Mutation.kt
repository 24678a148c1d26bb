/*
 * Each mutation holds a priority and the host; a plate mutation maps apply to its delegate's
 * refresh and remove to its hide.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * A change a loaded mail makes to the read screen (a plate, the category plate, a promo), and its
 * removal. A mutation of a higher priority is applied first.
 */
abstract class Mutation(val priority: Int, protected val host: MailViewMutationHost) {

    abstract fun apply()

    abstract fun remove()
}

/**
 * A mutation that shows a plate of the screen while the mail calls for it.
 */
abstract class PlateMutation(priority: Int, host: MailViewMutationHost) : Mutation(priority, host) {

    protected abstract fun plate(): ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

    override fun apply() = plate().refresh()

    override fun remove() = plate().hide()
}

/**
 * Applies the mutations, the higher priorities first.
 */
fun applyAll(mutations: List<Mutation>) {
    // The sort is stable, so equal priorities keep list order; for priorities 1, 5 and 3, apply
    // runs on 5, then 3, then 1.
    mutations.sortedByDescending { it.priority }.forEach { it.apply() }
}
