/*
 * Shows drawers through the portal navigator, and the tag from tagOf is all it uses to find them
 * again. Opening, closing and checking therefore all depend on tagOf.
 */
package ru.pelraro.ui.portal

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.pelraro.portal.kit.apphost.InternalAppHost
import ru.pelraro.ui.fragments.mailbox.AccountsDrawer
import ru.pelraro.ui.fragments.mailbox.BaseDrawerFragment
import ru.pelraro.ui.fragments.mailbox.FoldersDrawer
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer
import ru.pelraro.ui.navigation.DrawerDelegate

/**
 * Opens the mail app's drawers through the portal's navigator, each under its tag, and closes
 * the one that is open.
 */
class DrawerDelegateImpl(private val navigator: InternalAppHost.Navigator) : DrawerDelegate {

    override fun openDrawer(type: DrawerType) {
        // Checking first keeps a repeated call from showing a second copy of the same drawer.
        if (!isDrawerOpened(type)) {
            navigator.show(createDrawer(type), tagOf(type))
        }
    }

    /**
     * With the animation the sheet slides away; without it, it is gone at once.
     */
    override fun closeDrawer(isAnimated: Boolean) {
        // Every type's tag is checked. A BaseDrawerFragment closes itself, another DialogFragment
        // is dismissed even after state was saved, and anything else is left alone.
        DrawerType.values().forEach { type ->
            when (val drawer = navigator.findFragment(tagOf(type))) {
                is BaseDrawerFragment -> drawer.closeDrawer(isAnimated)
                is DialogFragment -> drawer.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * A fragment found under the tag but not added counts as closed, as does no fragment.
     */
    override fun isDrawerOpened(type: DrawerType): Boolean = navigator.findFragment(tagOf(type))?.isAdded == true

    private fun createDrawer(type: DrawerType): Fragment = when (type) {
        DrawerType.Account -> AccountsDrawer()
        DrawerType.Folders -> FoldersDrawer()
        DrawerType.Actions -> NewActionsDrawer()
    }

    companion object {
        /**
         * Public so other code can look a drawer up under the same tag.
         */
        fun tagOf(type: DrawerType): String = when (type) {
            DrawerType.Account -> "account_drawer"
            DrawerType.Folders -> "folders_drawer"
            DrawerType.Actions -> "actions_drawer"
        }
    }
}
