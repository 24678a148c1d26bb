/*
 * Creates the plate delegates of a mail screen: five numbered plate slots in a fixed order, plus a
 * taxi delegate. Each plate method receives the owner and view owner the plate works through, the
 * Activity as its context, and the shared PaymentPlatesPresenterFactory. The first slot also takes
 * a receipt attach owner, and the fifth a message category provider. Each implementation decides
 * which plate fills each slot.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate;

/**
 * Makes the plates of a screen that shows mails: its five payment plates and its taxi plate.
 */
public interface PlateDelegatesFactory {
    /**
     * The only slot that is given a ReceiptViewDelegate.AttachOwner.
     */
    @NonNull
    AbstractPlateDelegate createFirstPlateDelegate(@NonNull AbstractPlateDelegate.PlateOwner owner,
                                                   @NonNull AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                   @NonNull Activity activity, @NonNull ReceiptViewDelegate.AttachOwner attachOwner,
                                                   @NonNull PaymentPlatesPresenterFactory presenterFactory);

    /**
     * The second to fourth slots take the same arguments, so one plate class can fill all three
     * with a different setting each.
     */
    @NonNull
    AbstractPlateDelegate createSecondPlateDelegate(@NonNull AbstractPlateDelegate.PlateOwner owner,
                                                    @NonNull AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                    @NonNull Activity activity, @NonNull PaymentPlatesPresenterFactory presenterFactory);

    @NonNull
    AbstractPlateDelegate createThirdPlateDelegate(@NonNull AbstractPlateDelegate.PlateOwner owner,
                                                   @NonNull AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                   @NonNull Activity activity, @NonNull PaymentPlatesPresenterFactory presenterFactory);

    @NonNull
    AbstractPlateDelegate createFourthPlateDelegate(@NonNull AbstractPlateDelegate.PlateOwner owner,
                                                    @NonNull AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                    @NonNull Activity activity, @NonNull PaymentPlatesPresenterFactory presenterFactory);

    /**
     * The only slot that is given a message category provider, for MonetaViewDelegate.
     */
    @NonNull
    AbstractPlateDelegate createFifthPlateDelegate(@NonNull AbstractPlateDelegate.PlateOwner owner,
                                                   @NonNull AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                   @NonNull Activity activity, @NonNull MonetaViewDelegate.MessageCategoryProvider categoryProvider,
                                                   @NonNull PaymentPlatesPresenterFactory presenterFactory);

    /**
     * The type bounds let the fragment serve as owner and as view owner at once, so neither is
     * passed separately.
     */
    @NonNull
    <F extends Fragment & AbstractPlateDelegate.PlateOwner & AbstractPlateDelegate.PlateViewOwner> TaxiDelegate createTaxiDelegate(@NonNull F fragment);
}
