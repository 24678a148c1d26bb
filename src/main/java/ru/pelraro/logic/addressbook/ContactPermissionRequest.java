/*
 * Carries the address being typed when the permission row was made; the address cannot be changed
 * afterwards.
 */
package ru.pelraro.logic.addressbook;

/**
 * The row asking for the contacts permission while the address is typed.
 */
public class ContactPermissionRequest {
    private final String email;

    public ContactPermissionRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
