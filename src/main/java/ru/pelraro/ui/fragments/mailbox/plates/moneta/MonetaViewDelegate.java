/*
 * A payment plate of type MONETA that adds one condition to PaymentPlateDelegate's: it shows only
 * when the base class allows it and the category provider gives a non-null transaction category
 * for the mail shown.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;

/**
 * The plate of a mail with a bill to pay through the payment service, for a mail of a
 * transaction category.
 */
public class MonetaViewDelegate extends PaymentPlateDelegate {
    @NonNull
    private final MessageCategoryProvider categoryProvider;

    public MonetaViewDelegate(@NonNull Context context, @NonNull PlateOwner owner, @NonNull PlateViewOwner viewOwner,
                              @NonNull MessageCategoryProvider categoryProvider, @NonNull PaymentPlatesPresenterFactory presenterFactory) {
        super(context, owner, viewOwner, MailPaymentsMeta.Type.MONETA, presenterFactory);
        this.categoryProvider = categoryProvider;
    }

    @Override
    protected boolean shouldShow() {
        // The base check runs first and short-circuits, so the provider is asked only when the
        // base class would show the plate; a null category hides it.
        return super.shouldShow() && categoryProvider.getMailCategory() != null;
    }

    /**
     * Gives the transaction category of the mail shown.
     */
    public interface MessageCategoryProvider {
        @Nullable
        MailItemTransactionCategory getMailCategory();
    }
}
