/*
 * Only two constants exist, so a choice is always either Google Pay or a card.
 */
package ru.pelraro.googlepay.ui.bottomsheet.paymentmethod;

/**
 * How the user chose to pay for what a mail asks to be paid.
 */
public enum PaymentMethod {
    GOOGLE_PAY,
    CARD
}
