/*
 * Reuses the address-book screen to pick a phone. The list comes from SelectPhoneFragment, and
 * choosing a contact returns one of its phones to the caller as the activity result before
 * closing.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

import ru.pelraro.ui.addressbook.AddressBookActivity;
import ru.pelraro.ui.addressbook.AddressBookFragment;
import ru.pelraro.ui.addressbook.model.ContactViewState;
import ru.pelraro.ui.fragments.mailbox.SelectPhoneFragment;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "SelectPhoneActivity", logLevel = Level.D)
public class SelectPhoneActivity extends AddressBookActivity {
    @Override
    public void onContactSelected(ContactViewState contact, Activity activity) {
        Intent intent = new Intent();

        // The phone sent back is whichever element the contact's phone collection yields first.
        // The caller reads it from the "extra_phone" extra after RESULT_OK.
        intent.putExtra("extra_phone", (Serializable) contact.getContact().getPhones().iterator().next());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected AddressBookFragment createFragment() {
        return SelectPhoneFragment.newInstance();
    }
}
