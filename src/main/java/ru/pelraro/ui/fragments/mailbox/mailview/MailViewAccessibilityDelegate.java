/*
 * Sets content descriptions on the header views of the read screen; each method writes one view's
 * description and keeps no state, so calls may come in any order and repeat.
 */
package ru.pelraro.ui.fragments.mailbox.mailview;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.uikit.view.CheckableImageView;

/**
 * What the read screen's header says to accessibility services: the subject with its date and
 * time, the flag and read buttons, the toggle of the addresses and each address.
 */
public class MailViewAccessibilityDelegate {

    public void setHeaderDescription(@NonNull TextView subjectView, @NonNull TextView dateView, @NonNull String subject,
                                     @NonNull String date, @NonNull String time) {
        subjectView.setContentDescription(subject);
        // The date view reads the date and the time joined by one space, so date D and time T read
        // as "D T".
        dateView.setContentDescription(date + " " + time);
    }

    /**
     * The flag, read and toggle descriptions each come from the view's own context.
     */
    public void setupFlagView(@NonNull CheckableImageView flagView) {
        flagView.setContentDescription(flagView.getContext().getString(R.string.acs_flag));
    }

    public void setupReadView(@NonNull CheckableImageView readView) {
        readView.setContentDescription(readView.getContext().getString(R.string.acs_read_state));
    }

    public void setupToggleButton(@NonNull ToggleButton toggleButton) {
        toggleButton.setContentDescription(toggleButton.getContext().getString(R.string.acs_addresses_toggle));
    }

    public void setupAddressView(@NonNull View view, @NonNull MailViewFragment.LetterViewType type,
                                 @NonNull AddressViewModel address) {
        // The line type's constant name is lowered under the root locale, so it does not change
        // with the device language: a FROM line gives "from", then the display name, then the
        // email.
        view.setContentDescription(type.name().toLowerCase(java.util.Locale.ROOT) + " " + address.getDisplayName()
                + " " + address.getEmail());
    }
}
