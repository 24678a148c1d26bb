/*
 * Gives payment plates read-only access to a FragmentPaymentPlatesDelegate's paid flag. Because
 * the constructor is package-private, only this package can create one.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import androidx.annotation.NonNull;

/**
 * What the payment plates of a mail learn from the screen's payment: whether the mail was paid.
 */
public class PaymentPlatesPresenterFactory {
    @NonNull
    private final FragmentPaymentPlatesDelegate<?> paymentDelegate;

    PaymentPlatesPresenterFactory(@NonNull FragmentPaymentPlatesDelegate<?> paymentDelegate) {
        this.paymentDelegate = paymentDelegate;
    }

    public boolean isPaid() {
        // Reads the flag on each call instead of keeping a copy.
        return paymentDelegate.isPaid();
    }
}
