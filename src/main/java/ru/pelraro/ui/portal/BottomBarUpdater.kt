/*
 * Lets other code rebuild the bottom toolbar, set its badge count and open drawers through its
 * host.
 */
package ru.pelraro.ui.portal

/**
 * The host of the portal's bottom toolbar: builds it again, puts the unread count on it and opens
 * the drawers it offers.
 */
interface BottomBarUpdater {
    fun setupBottomToolbar()

    fun setBottomBadgeCounter(count: Long)

    fun openDrawer(type: DrawerType)
}
