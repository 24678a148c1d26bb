/*
 * Reads phone and e-mail rows from the contacts provider, groups them by contact, keeps the
 * contacts isShown accepts and lists their names. onViewCreated builds the list, then either loads
 * at once or asks for READ_CONTACTS, whose grant callback loads. The contacts list and the adapter
 * are filled in the same order, so a row's position indexes contacts directly. A tap casts the
 * host to AddressBookActivity, so the fragment must live in one.
 */
package ru.pelraro.ui.addressbook;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.ui.addressbook.model.ContactViewState;

/**
 * The phone's address book: one row per contact that has a phone number or an e-mail address; a
 * tap chooses the contact for the {@link AddressBookActivity}. Reading it needs the contacts
 * permission, which is asked for first.
 */
public class AddressBookFragment extends Fragment {
    /**
     * Runs parallel to the adapter: entry i is the contact whose name row i shows. loadContacts
     * rebuilds it whole.
     */
    private final List<ContactViewState> contacts = new ArrayList<>();
    private ArrayAdapter<ContactViewState.Contact> adapter;

    /**
     * Registered during construction, as the result API requires. A denial loads nothing, so the
     * empty view stays.
     */
    private final ActivityResultLauncher<String> permissionRequest =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    loadContacts();
                }
            });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.address_book, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = view.findViewById(R.id.address_book_list);
        // The empty view shows while the adapter has no rows: before loading, when nothing is
        // found, and after a denial.
        list.setEmptyView(view.findViewById(R.id.address_book_empty));
        // simple_list_item_1 shows each Contact through toString, which returns the name.
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) ->
                ((AddressBookActivity) requireActivity()).onContactSelected(contacts.get(position), requireActivity()));
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            permissionRequest.launch(Manifest.permission.READ_CONTACTS);
        }
    }

    /**
     * Whether the contact has a row here; every contact by default.
     */
    protected boolean isShown(ContactViewState contact) {
        return true;
    }

    private void loadContacts() {
        // Clears before refilling, so a later load replaces the list instead of appending to it.
        contacts.clear();
        for (ContactViewState contact : readContacts()) {
            if (isShown(contact)) {
                contacts.add(contact);
            }
        }
        // Fills the adapter from the filtered list rather than from readContacts, which keeps row
        // positions aligned with contacts.
        adapter.clear();
        for (ContactViewState contact : contacts) {
            adapter.add(contact.getContact());
        }
    }

    private List<ContactViewState> readContacts() {
        // Keyed by contact id. LinkedHashMap keeps first-seen order, which is the provider's order
        // by display name, so the result comes out sorted by name.
        Map<Long, String> names = new LinkedHashMap<>();
        Map<Long, List<String>> phones = new LinkedHashMap<>();
        Map<Long, List<String>> emails = new LinkedHashMap<>();
        String[] projection = {ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1};
        // Selects only phone and e-mail data rows, so a contact yields one row per number or
        // address.
        String selection = ContactsContract.Data.MIMETYPE + " IN (?, ?)";
        String[] args = {ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE};
        try (Cursor cursor = requireContext().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                projection, selection, args, ContactsContract.Data.DISPLAY_NAME)) {
            // A null cursor just yields no contacts.
            while (cursor != null && cursor.moveToNext()) {
                long contactId = cursor.getLong(0);
                // Every data row of a contact carries the same display name, so overwriting keeps
                // it, and a repeated key keeps its first position.
                names.put(contactId, cursor.getString(1));
                // Any row that is not a phone goes to emails, because the selection leaves e-mail
                // as the only other type.
                Map<Long, List<String>> values = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                        .equals(cursor.getString(2)) ? phones : emails;
                List<String> list = values.get(contactId);
                if (list == null) {
                    list = new ArrayList<>();
                    values.put(contactId, list);
                }
                // DATA1 holds the number on a phone row and the address on an e-mail row. For
                // example, two phone rows and one e-mail row for contact 7 give it phones [p1, p2]
                // and emails [e1].
                list.add(cursor.getString(3));
            }
        }
        List<ContactViewState> result = new ArrayList<>();
        // names holds exactly the contacts with at least one row, so every contact built here has
        // a phone or an e-mail.
        for (Map.Entry<Long, String> entry : names.entrySet()) {
            result.add(new ContactViewState(new ContactViewState.Contact(entry.getValue(),
                    valuesOf(phones, entry.getKey()), valuesOf(emails, entry.getKey()))));
        }
        return result;
    }

    private static List<String> valuesOf(Map<Long, List<String>> values, long contactId) {
        List<String> list = values.get(contactId);
        // A contact with no values of this kind gets a new empty list, never null.
        return list != null ? list : new ArrayList<String>();
    }
}
