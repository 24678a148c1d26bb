/*
 * The keys DrawerDelegateImpl maps to drawer fragments and tags.
 */
package ru.pelraro.ui.portal

/**
 * The drawers of the portal's mail app: the accounts, the folders and the "new" actions.
 */
enum class DrawerType {
    Account,
    Folders,
    Actions
}
