package ru.pelraro.ui.fragments.mailbox.plates.pushPromo;

/**
 * The settings of the push promo plate.
 */
public class PushPromoSettings {
}
