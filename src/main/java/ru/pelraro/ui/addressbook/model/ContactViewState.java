/*
 * Wraps one Contact for the address book list. The fragment builds one state per contact and hands
 * its Contact to an ArrayAdapter, which draws each row from toString.
 */
package ru.pelraro.ui.addressbook.model;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A contact of the address book as its screen shows it.
 */
public class ContactViewState {
    private final Contact contact;

    public ContactViewState(Contact contact) {
        this.contact = contact;
    }

    public Contact getContact() {
        return contact;
    }

    /**
     * A person of the address book: the name shown, the phone numbers and the e-mail addresses.
     */
    public static class Contact {
        private final String name;
        private final List<String> phones;
        private final List<String> emails;

        public Contact(String name, List<String> phones, List<String> emails) {
            this.name = name;
            // The lists are stored as given, not copied, so later changes by whoever built them
            // show through.
            this.phones = phones;
            this.emails = emails;
        }

        public String getName() {
            return name;
        }

        public List<String> getPhones() {
            return phones;
        }

        public List<String> getEmails() {
            return emails;
        }

        @NonNull
        @Override
        public String toString() {
            // Returns just the name, which becomes the text of the simple list row.
            return name;
        }
    }
}
