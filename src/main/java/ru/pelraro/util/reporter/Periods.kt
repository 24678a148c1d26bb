/*
 * The two message periods: each maps one Period to the matching Snackbar and Toast length
 * constants, so the same choice works whichever way the message is shown.
 */
package ru.pelraro.util.reporter

import android.content.Context
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import ru.pelraro.uikit.reporter.Period

/**
 * A message shown for a short while.
 */
object SHORT : Period {
    override fun getSnackbarDuration(context: Context): Int = Snackbar.LENGTH_SHORT

    override fun getToastDuration(): Int = Toast.LENGTH_SHORT
}

/**
 * A message shown for a long while.
 */
object LONG : Period {
    override fun getSnackbarDuration(context: Context): Int = Snackbar.LENGTH_LONG

    override fun getToastDuration(): Int = Toast.LENGTH_LONG
}
