/*
 * Shows a list dialog of action titles and reports the index of the chosen one.
 */
package ru.pelraro.ads.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The menu of an ad's AdChoices: its actions by title; the listener hears which one the user
 * picked.
 */
class AdChoicesDialog(
    private val context: Context,
    private val titles: List<String>,
    private val cancelable: Boolean,
    private val listener: OnActionClickListener
) {
    /**
     * Told the position of the action the user picked.
     */
    fun interface OnActionClickListener {
        fun onActionClick(position: Int)
    }

    fun show() {
        // The index given is the position in titles. Picking an item closes the dialog, and when
        // cancelable is false, picking is the only way to close it.
        AlertDialog.Builder(context)
            .setItems(titles.toTypedArray()) { _, which -> listener.onActionClick(which) }
            .setCancelable(cancelable)
            .show()
    }
}
