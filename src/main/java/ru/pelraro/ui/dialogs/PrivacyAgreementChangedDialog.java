/*
 * Shows a notice of the changed privacy agreement that cannot be cancelled. Its one button looks
 * up LicenseAgreementManager through the Locator and marks the agreement accepted, and the dialog
 * then closes.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.my.mail.R;

import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.utils.Locator;

/**
 * Tells the user that the privacy agreement changed; accepting it records the agreement now in
 * force as accepted.
 */
public class PrivacyAgreementChangedDialog extends DialogFragment {
    private static final String TAG = "PrivacyAgreementChangedDialog";

    /**
     * Shows the dialog unless it is already shown or the screen's state is already saved.
     */
    public static void showIfNeeded(@NonNull FragmentManager fragmentManager) {
        // The tag lookup stops a second copy from stacking up. show commits a transaction that
        // throws once the state is saved, so that case is skipped instead of shown.
        if (fragmentManager.findFragmentByTag(TAG) == null && !fragmentManager.isStateSaved()) {
            new PrivacyAgreementChangedDialog().show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With no negative button and cancelling off, back and outside taps leave it open;
        // accepting is the only way to close it.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.privacy_agreement_changed_title)
                .setMessage(R.string.privacy_agreement_changed_message)
                .setPositiveButton(R.string.license_accept, (dialog, which) ->
                        Locator.from(requireContext()).locate(LicenseAgreementManager.class).markAccepted())
                .create();
    }
}
