/*
 * Keeps the state of one payment started from a mail's payment plates: the chosen way of paying,
 * and whether the payment was made or failed. Results come from the payment screen through
 * onActivityResult, or through the Listener methods. Success and failure both hand a fresh
 * saveState Bundle to the fragment's onPaymentPlatesResult, and handleResult reads such a Bundle
 * back and then refreshes the options menu. The plates read the paid flag through the
 * PaymentPlatesPresenterFactory this delegate owns.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.interactor.InteractorObtainers;

/**
 * The payment of what a mail asks to be paid, for the payment plates of the read screen: the way
 * of paying the user chose and how the payment ended. The plates are refreshed when it ends.
 */
public class FragmentPaymentPlatesDelegate<F extends Fragment & FragmentPaymentPlatesDelegate.Listener & AbstractPlateDelegate.PlateOwner> {
    /**
     * The three Bundle keys that saveState writes and restoreState reads; renaming one loses any
     * state saved under the old name.
     */
    private static final String KEY_METHOD = "payment_method";
    private static final String KEY_PAID = "payment_paid";
    private static final String KEY_FAILED = "payment_failed";

    @NonNull
    private final F fragment;
    @NonNull
    private final FragmentActivity activity;
    @NonNull
    private final InteractorObtainers interactorObtainers;
    @NonNull
    private final AccessCallBackHolder accessCallBackHolder;
    @NonNull
    private final AuthOperationExecutor authOperationExecutor;
    /**
     * Built with this during field initialisation, so every plate given this factory reads this
     * delegate's paid flag as it is at the moment of reading.
     */
    @NonNull
    private final PaymentPlatesPresenterFactory presenterFactory = new PaymentPlatesPresenterFactory(this);
    @Nullable
    private PaymentMethod paymentMethod;
    /**
     * Once true, only restoreState can make it false again; a later failure leaves it true.
     */
    private boolean paid;
    private boolean failed;

    public FragmentPaymentPlatesDelegate(@NonNull F fragment, @NonNull FragmentActivity activity,
                                         @NonNull InteractorObtainers interactorObtainers,
                                         @NonNull AccessCallBackHolder accessCallBackHolder,
                                         @NonNull AuthOperationExecutor authOperationExecutor) {
        this.fragment = fragment;
        this.activity = activity;
        this.interactorObtainers = interactorObtainers;
        this.accessCallBackHolder = accessCallBackHolder;
        this.authOperationExecutor = authOperationExecutor;
    }

    @NonNull
    public PaymentPlatesPresenterFactory getPresenterFactory() {
        return presenterFactory;
    }

    boolean isPaid() {
        return paid;
    }

    public boolean isFailed() {
        return failed;
    }

    /**
     * The answer of the payment screen: OK when it was paid.
     */
    public void onActivityResult(int resultCode, @Nullable Intent data) {
        // Any result other than OK, a cancelled payment included, counts as a failure.
        if (resultCode == Activity.RESULT_OK) {
            onPaymentSucceeded();
        } else {
            onPaymentFailed();
        }
    }

    /**
     * The state of the payment a result or a saved state carries.
     */
    public void handleResult(@Nullable Bundle bundle) {
        // The state is restored first, so the menu refresh runs with the restored flags in place.
        restoreState(bundle);
        fragment.refreshOptionsMenu();
    }

    public void restoreState(@Nullable Bundle state) {
        if (state != null) {
            // getSerializable gives null for a missing key, so a Bundle without that key clears
            // the chosen method, while the two flags keep their current values as defaults. For
            // example, if paid is true and the Bundle holds only failed=true, the result is paid
            // true, failed true and no method.
            paymentMethod = (PaymentMethod) state.getSerializable(KEY_METHOD);
            paid = state.getBoolean(KEY_PAID, paid);
            failed = state.getBoolean(KEY_FAILED, failed);
        }
    }

    @NonNull
    public Bundle saveState() {
        // A new Bundle on every call, so a Bundle handed to the fragment is never reused by a
        // later save.
        Bundle state = new Bundle();
        state.putSerializable(KEY_METHOD, paymentMethod);
        state.putBoolean(KEY_PAID, paid);
        state.putBoolean(KEY_FAILED, failed);
        return state;
    }

    public void onPaymentMethodSelected(@NotNull PaymentMethod paymentMethod, @Nullable Bundle data) {
        this.paymentMethod = paymentMethod;
        // Choosing a way of paying clears an earlier failure but leaves paid as it was.
        failed = false;
    }

    public void onPaymentSucceeded() {
        paid = true;
        // Success clears failed; a later failure sets failed again without clearing paid.
        failed = false;
        fragment.onPaymentPlatesResult(saveState());
    }

    public void onPaymentFailed() {
        failed = true;
        fragment.onPaymentPlatesResult(saveState());
    }

    /**
     * Told how the user chose to pay and how the payment ended.
     */
    public interface Listener {
        void onPaymentMethodSelected(@NotNull PaymentMethod paymentMethod, @Nullable Bundle data);

        void onPaymentSucceeded();

        void onPaymentFailed();
    }
}
