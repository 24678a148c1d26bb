/*
 * Immutable holder of one e-mail string, one per row returned by loadContacts.
 */
package ru.pelraro.systemaddressbook.model;

/**
 * An e-mail address of a contact in the phone's address book.
 */
public class SystemContact {
    private final String email;

    public SystemContact(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
