package ru.pelraro.ui.fragments.mailbox.promoplate

/**
 * Gives the promo plate view model the plates that the promo factory makes.
 */
class PromoPlateInteractor(private val promoFactory: PromoFactory)
