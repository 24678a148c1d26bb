/*
 * The calls the mail app makes on its toolbar host: rebuilding the toolbar and switching its
 * content's accessibility.
 */
package ru.pelraro.ui.portal

/**
 * The host of the mail app's persistent toolbar.
 */
interface ToolbarUpdater {
    fun recreateToolbar()

    /**
     * Hides the app's content from accessibility (while a sheet covers it) or shows it again.
     */
    fun setContentImportantForAccessibility(mode: Int)
}
