/*
 * Maps the mail app's drawer calls onto the portal's DrawerDelegateImpl. The navigation drawer
 * means the folders drawer, and the folders header switches to the accounts drawer.
 */
package ru.pelraro.ui.portal

import ru.pelraro.portal.kit.apphost.InternalAppHost
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.navigation.DrawerDelegate

/**
 * The navigation drawer of the portal's mail app is its folders drawer; its header leads to the
 * accounts drawer.
 */
class NavDrawerResolverImpl(
    private val drawerDelegate: DrawerDelegateImpl,
    navigator: InternalAppHost.Navigator
) : NavDrawerResolver {

    /**
     * Opens the folders drawer, or closes it when it is open.
     */
    override fun onNavDrawerToggle(isAnimated: Boolean) {
        if (drawerDelegate.isDrawerOpened(DrawerType.Folders)) {
            drawerDelegate.closeDrawer(isAnimated)
        } else {
            drawerDelegate.openDrawer(DrawerType.Folders)
        }
    }

    /**
     * Always closes with animation, whereas closeDrawer lets the caller choose.
     */
    override fun closeNavDrawer() {
        drawerDelegate.closeDrawer(true)
    }

    override fun closeDrawer(isAnimated: Boolean) {
        drawerDelegate.closeDrawer(isAnimated)
    }

    /**
     * Opens the accounts drawer by type; the delegate alone decides what becomes of the folders
     * drawer.
     */
    override fun onFoldersHeaderClicked() {
        drawerDelegate.openDrawer(DrawerType.Account)
    }

    /**
     * Hands out the same delegate instance, typed as the DrawerDelegate interface.
     */
    override fun getDrawerDelegate(): DrawerDelegate = drawerDelegate
}
