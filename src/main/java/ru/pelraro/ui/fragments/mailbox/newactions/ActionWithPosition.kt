package ru.pelraro.ui.fragments.mailbox.newactions

/**
 * An action of the sheet and its index in the configured list of actions.
 */
data class ActionWithPosition(val position: Int, val action: Actions)
