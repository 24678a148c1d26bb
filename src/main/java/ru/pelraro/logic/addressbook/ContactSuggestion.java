/*
 * Holds one address-book suggestion: an email, a display name, a priority and a suggestion type
 * that can be changed later. It is built either from raw values or from a Contact. Equality and
 * hashing use only the email, so two suggestions with the same email but different names,
 * priorities or types count as equal. In a HashSet, only the first one added is kept.
 */
package ru.pelraro.logic.addressbook;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.domain.Contact;
import ru.pelraro.logic.addressbook.AddressbookAutoCompleteAdapter.SuggestionType;

public class ContactSuggestion implements Suggestion {
    private final String email;

    private final String displayName;

    private final int priority;

    /**
     * This is the only non-final field. It is not part of equals or hashCode, so changing it
     * through the setter does not move an instance already stored in a hashed collection.
     */
    private SuggestionType suggestionType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContactSuggestion that = (ContactSuggestion) o;

        // The email must be non-null here and in hashCode, or these calls throw a
        // NullPointerException.
        return email.equals(that.email);

    }

    public ContactSuggestion(String email, String displayName, int priority, SuggestionType suggestionType) {
        this.email = email;
        this.displayName = displayName;
        this.priority = priority;
        this.suggestionType = suggestionType;
    }

    /**
     * The Contact's values are read once at construction, and later reads of this object never go
     * back to the Contact.
     */
    public ContactSuggestion(Contact contact, SuggestionType suggestionType) {
        email = contact.getEmail();
        displayName = contact.getDisplayName();
        priority = contact.getPriority();
        this.suggestionType = suggestionType;
    }

    @Override
    public boolean isContact() {
        // Always true for this type.
        return true;
    }

    public SuggestionType getSuggestionType() {
        return suggestionType;
    }

    public void setSuggestionType(SuggestionType suggestionType) {
        this.suggestionType = suggestionType;
    }

    @Override
    @NotNull
    public String getDisplayName() {
        return displayName;
    }

    @Override
    @NotNull
    public String getEmail() {
        return email;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int hashCode() {
        return email.hashCode();
    }

    @Override
    public String toString() {
        return email + " : " + displayName + " : " + priority + " : " + suggestionType;
    }
}
