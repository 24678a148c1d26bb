/*
 * A callback contract through which a promo reports button taps, its closing and its view's
 * lifecycle.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces

/**
 * Binds the mailbox to a VK ID for the VK ID bind promos, which tell it what the user does.
 */
interface EmailBinder {
    /**
     * The bind button of the default promo: VK sign-in is needed first.
     */
    fun onBindClicked()

    /**
     * The bind button of the personal promo: the VK account is known, binding starts at once.
     */
    fun onSkipClicked()

    /**
     * byUser separates a close by the user from one made any other way.
     */
    fun onPromoClosed(byUser: Boolean)

    fun onPromoDetached()

    /**
     * Unlike the other callbacks, this one receives the promo view itself.
     */
    fun onPromoViewReady(promoView: VKIDBindPromo)
}
