/*
 * Describes one quick action for display. The key and returnsToPosition tell callers how to
 * identify the action and what to do with the mail's row.
 */
package ru.pelraro.ui.quickactions

/**
 * What a quick action shows: its icon, colors and title, and the key it is known by.
 */
interface QuickActionInfo {
    /**
     * iconRes and titleRes are resource ids.
     */
    val iconRes: Int
    val color: QuickActionColor
    val titleRes: Int

    /**
     * The action's key; empty for actions that have none (close, tabs).
     */
    val key: String

    /**
     * Whether the mail's row goes back into place after the action; false for actions that take
     * the mail out of the list (archive, delete).
     */
    val returnsToPosition: Boolean
}
