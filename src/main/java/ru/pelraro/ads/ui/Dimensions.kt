package ru.pelraro.ads.ui

import android.content.Context
import kotlin.math.roundToInt

/**
 * [dp] density-independent pixels in pixels of this screen.
 */
fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
