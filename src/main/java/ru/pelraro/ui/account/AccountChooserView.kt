/*
 * Operations the drawer header calls on an account chooser: attach, redraw, resume and collapse.
 */
package ru.pelraro.ui.account

import android.view.View

/**
 * The chooser of the signed-in accounts, in the header of the accounts drawer.
 */
interface AccountChooserView {
    fun addHeader(header: View)

    fun refresh()

    fun onResume()

    fun collapse()
}
