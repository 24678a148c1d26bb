package ru.pelraro.ui.fragments.mailbox.promoplate

/**
 * What the promo plates and promo sheets are made with, handed to their factories by the Hilt
 * component.
 */
class PromoDependencies
