/*
 * Supplies the content that BottomDrawerPromoSheet writes into its views. The colours are colour
 * ints, and the button text is a string resource id.
 */
package ru.pelraro.ui.promosheet

import android.text.Spannable
import android.view.ViewGroup

/**
 * The content of a promo bottom sheet: texts, colors, logo and button.
 */
interface PromoSheet {
    fun getTitle(): Spannable

    fun getSubtitle(): Spannable

    fun getBackgroundColor(): Int

    fun inflateLogo(logoContainer: ViewGroup)

    fun getButtonTextId(): Int

    fun getButtonColor(): Int
}
