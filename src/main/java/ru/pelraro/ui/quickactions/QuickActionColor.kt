/*
 * Holds a quick action's color resource ids: default icon tint and text color, plus optional
 * backgrounds and right-side overrides, null when unset.
 */
package ru.pelraro.ui.quickactions

import com.my.mail.R

class QuickActionColor(
    val defaultIconTint: Int = R.color.icon_tint,
    val defaultTextColor: Int = R.color.text_accent,
    val defaultBackgroundColor: Int? = null,
    val rightBackgroundColor: Int? = null,
    val rightIconTint: Int? = null,
    val rightTextColor: Int? = null
)
