/*
 * Built only through the two factory methods because the constructor is private; both let the
 * shown name fall back to the address.
 */
package ru.pelraro.logic.content;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * A mail address with the name to show for it.
 */
public class MailInfo {
    @NonNull
    private final String name;
    @NonNull
    private final String email;

    private MailInfo(@NonNull String name, @NonNull String email) {
        this.name = name;
        this.email = email;
    }

    /**
     * The contact's address, shown under its name; the address stands for a missing name.
     */
    public static MailInfo fromContact(MetaContact contact) {
        String email = contact.getEmail();
        // Example: a contact with a null or empty name gets its address as its name; a non-empty
        // name is kept unchanged.
        String name = TextUtils.isEmpty(contact.getName()) ? email : contact.getName();
        return new MailInfo(name, email);
    }

    /**
     * An address without a name of its own.
     */
    public static MailInfo fromEmail(String email) {
        return new MailInfo(email, email);
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getEmail() {
        return email;
    }
}
