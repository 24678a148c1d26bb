/*
 * Fills the five slots of PlateDelegatesFactory: a ReceiptViewDelegate, then three
 * PaymentPlateDelegates that differ only in their MailPaymentsMeta type, then a
 * MonetaViewDelegate; the TaxiDelegate is built from the fragment. The factory holds no state, so
 * every call makes a new delegate. Every plate gets the presenter factory passed in, so all of
 * them read the same paid flag.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate;

/**
 * The plates of the read screen: a receipt, an abandoned cart, a fine, a mobile bill and a bill
 * paid through the payment service, then the taxi plate.
 */
public class ReadMailPlateDelegatesFactory implements PlateDelegatesFactory {

    @NonNull
    @Override
    public AbstractPlateDelegate createFirstPlateDelegate(@NonNull AbstractPlateDelegate.PlateOwner owner,
                                                          @NonNull AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                          @NonNull Activity activity, @NonNull ReceiptViewDelegate.AttachOwner attachOwner,
                                                          @NonNull PaymentPlatesPresenterFactory presenterFactory) {
        // The Activity serves as the Context the base plate inflates its view and reads its
        // strings with; attachOwner is passed through unchanged.
        return new ReceiptViewDelegate(activity, owner, viewOwner, attachOwner, presenterFactory);
    }

    @NonNull
    @Override
    public AbstractPlateDelegate createSecondPlateDelegate(@NonNull AbstractPlateDelegate.PlateOwner owner,
                                                           @NonNull AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                           @NonNull Activity activity, @NonNull PaymentPlatesPresenterFactory presenterFactory) {
        // Shows only for a mail whose payment meta has type ABANDONED_CART; the third and fourth
        // slots use the same class with FINES and MOBILE.
        return new PaymentPlateDelegate(activity, owner, viewOwner, MailPaymentsMeta.Type.ABANDONED_CART, presenterFactory);
    }

    @NonNull
    @Override
    public AbstractPlateDelegate createThirdPlateDelegate(@NonNull AbstractPlateDelegate.PlateOwner owner,
                                                          @NonNull AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                          @NonNull Activity activity, @NonNull PaymentPlatesPresenterFactory presenterFactory) {
        // Same shouldShow rule as the second slot, matched on FINES.
        return new PaymentPlateDelegate(activity, owner, viewOwner, MailPaymentsMeta.Type.FINES, presenterFactory);
    }

    @NonNull
    @Override
    public AbstractPlateDelegate createFourthPlateDelegate(@NonNull AbstractPlateDelegate.PlateOwner owner,
                                                           @NonNull AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                           @NonNull Activity activity, @NonNull PaymentPlatesPresenterFactory presenterFactory) {
        // Same shouldShow rule, matched on MOBILE.
        return new PaymentPlateDelegate(activity, owner, viewOwner, MailPaymentsMeta.Type.MOBILE, presenterFactory);
    }

    @NonNull
    @Override
    public AbstractPlateDelegate createFifthPlateDelegate(@NonNull AbstractPlateDelegate.PlateOwner owner,
                                                          @NonNull AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                          @NonNull Activity activity, @NonNull MonetaViewDelegate.MessageCategoryProvider categoryProvider,
                                                          @NonNull PaymentPlatesPresenterFactory presenterFactory) {
        // Only this plate is given the category provider; the presenter factory is the same one
        // the other plates share.
        return new MonetaViewDelegate(activity, owner, viewOwner, categoryProvider, presenterFactory);
    }

    @NonNull
    @Override
    public <F extends Fragment & AbstractPlateDelegate.PlateOwner & AbstractPlateDelegate.PlateViewOwner> TaxiDelegate createTaxiDelegate(@NonNull F fragment) {
        // requireActivity throws IllegalStateException if the fragment isn't attached to an
        // activity, so this must be called while it is. The fragment is passed both as the
        // PlateOwner and as the PlateViewOwner.
        return new TaxiDelegate(fragment.requireActivity(), fragment, fragment);
    }
}
