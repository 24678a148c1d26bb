/*
 * Static queries against Android's contacts provider. One finds a contact id by exact e-mail, one
 * opens a contact's photo stream, and one lists e-mail addresses with optional starred and visible
 * filters. Try-with-resources closes each query's cursor.
 */
package ru.pelraro.systemaddressbook;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.systemaddressbook.model.SystemContact;

/**
 * Reads the phone's address book through the contacts provider; the caller needs the
 * READ_CONTACTS permission.
 */
public final class SystemAddressBookManager {

    private SystemAddressBookManager() {
    }

    /**
     * The contact that has the e-mail address, compared exactly.
     */
    public static long getContactIdByEmail(Context context, String email) throws ContactNotFoundException {
        // The address is bound as an argument, and no sort order is given, so when several
        // contacts share the address the provider decides which one comes first.
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID},
                ContactsContract.CommonDataKinds.Email.ADDRESS + " = ?", new String[]{email}, null)) {
            // A null cursor and an empty one both fall through to the exception;
            // try-with-resources skips close on a null resource.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        throw new ContactNotFoundException("No contact has the e-mail");
    }

    /**
     * The contact's photo, or null when it has none.
     */
    @Nullable
    public static InputStream openContactPhoto(Context context, long contactId) {
        // The caller owns the returned stream and must close it.
        return ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
    }

    /**
     * Every e-mail address of the address book, or of its starred or visible contacts only.
     */
    public static Iterable<SystemContact> loadContacts(Context context, boolean onlyStarred, boolean onlyVisible) {
        List<String> conditions = new ArrayList<>();
        if (onlyStarred) {
            conditions.add(ContactsContract.Contacts.STARRED + " = ?");
        }
        if (onlyVisible) {
            conditions.add(ContactsContract.Contacts.IN_VISIBLE_GROUP + " = ?");
        }
        String selection = conditions.isEmpty() ? null : TextUtils.join(" AND ", conditions);
        // One "1" per placeholder: with both flags the selection is "starred = ? AND
        // in_visible_group = ?" with ["1", "1"], and with neither it is a null selection with an
        // empty array.
        String[] args = Collections.nCopies(conditions.size(), "1").toArray(new String[0]);
        List<SystemContact> contacts = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS}, selection, args, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // One entry per e-mail row: a contact with two addresses yields two entries, and
                // repeats are not merged.
                contacts.add(new SystemContact(cursor.getString(0)));
            }
        }
        return contacts;
    }
}
