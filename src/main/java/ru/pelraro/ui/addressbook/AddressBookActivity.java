/*
 * Hosts an address book fragment as the whole content and leaves contact selection to subclasses.
 * The fragment calls onContactSelected back on its activity, and a subclass may override
 * createFragment to supply a different fragment.
 */
package ru.pelraro.ui.addressbook;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ru.pelraro.ui.addressbook.model.ContactViewState;

/**
 * A screen that shows the address book; the subclass says what choosing a contact does.
 */
public abstract class AddressBookActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the fragment itself, and replacing it again would swap in a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, createFragment())
                    .commit();
        }
    }

    /**
     * The user chose the contact on the address book shown in the activity.
     */
    public abstract void onContactSelected(ContactViewState contact, Activity activity);

    /**
     * Called once, on first creation only.
     */
    protected AddressBookFragment createFragment() {
        return new AddressBookFragment();
    }
}
