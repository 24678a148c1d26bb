// Stand-in for the maker's com.vk.core.util.StringCounterUtils (outside code, not served by any
// registry): formats a counter the short way, e.g. 999, 1.2K, 15K, 3.4M.
package com.vk.core.util

import java.util.Locale

object StringCounterUtils {

    fun getCounterText(count: Int): String = when {
        count < 1_000 -> count.toString()
        count < 1_000_000 -> short(count / 1_000.0, "K")
        else -> short(count / 1_000_000.0, "M")
    }

    /** One decimal below 10 (1.2K), none from 10 on (15K); a trailing .0 is dropped. */
    private fun short(value: Double, suffix: String): String {
        val text = if (value < 10) String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10) else value.toInt().toString()
        return text.removeSuffix(".0") + suffix
    }
}
