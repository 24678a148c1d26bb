/*
 * The calls the mail app makes on the portal host that holds it: one for each drawer action and
 * one for the mail app's visibility.
 */
package ru.pelraro.ui.portal

/**
 * The portal host as the mail app uses it: opens the drawers and shows or hides the mail app.
 */
interface PortalHostProvider {
    fun showActionsDrawer()

    fun showAccountsDrawer()

    fun refreshAccountsDrawer()

    fun setMailAppVisible(visible: Boolean)
}
