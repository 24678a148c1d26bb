/*
 * When the host applies it, clears the action bar's elevation and then has the toolbar manager
 * apply its configuration.
 */
package ru.pelraro.ui.portal

import androidx.appcompat.app.ActionBar
import ru.pelraro.portal.kit.apphost.InternalAppHost
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration

/**
 * Brings the mail app's persistent toolbar in line with the portal once it is placed: no
 * elevation of its own and the theme's configuration. The toolbar has no search action.
 */
class PortalToolbarThemeAnimator(
    private val actionBar: ActionBar,
    configuration: ThemeToolbarConfiguration,
    private val toolbarManager: ToolbarManager,
    searchEnabled: Boolean
) : InternalAppHost.ToolbarAnimator {

    override fun apply() {
        // Both steps run on every apply call, elevation first, so repeated calls set the same
        // state again.
        actionBar.elevation = 0f
        toolbarManager.applyConfiguration()
    }
}
