/*
 * Narrows the address book screen to contacts that have a phone, by overriding its isShown check
 * with a test on the contact's phone list.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.ui.addressbook.AddressBookFragment;
import ru.pelraro.ui.addressbook.model.ContactViewState;

/**
 * The address book for choosing a phone number: only the contacts that have one.
 */
public class SelectPhoneFragment extends AddressBookFragment {

    public static SelectPhoneFragment newInstance() {
        return new SelectPhoneFragment();
    }

    @Override
    protected boolean isShown(ContactViewState contact) {
        return !contact.getContact().getPhones().isEmpty();
    }
}
