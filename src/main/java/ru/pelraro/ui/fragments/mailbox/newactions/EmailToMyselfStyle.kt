/*
 * The adapter reads title, style for accent text, typeface for bold and showIcon; a null style
 * means the entry is not shown at all.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

/**
 * How the "to myself" entry among the sheet's contacts looks.
 */
data class EmailToMyselfStyle(
    val style: Style,
    val title: String,
    val typeface: Typeface,
    val showIcon: Boolean,
    val iconStyle: Style
) {
    enum class Style {
        DEFAULT,
        ACCENT
    }

    enum class Typeface {
        DEFAULT,
        BOLD
    }
}
