/*
 * Holds one contact as three final values fixed at construction. Nothing is checked, so a null
 * email or name and any int priority pass through as given.
 */
package ru.pelraro.domain;

/**
 * A correspondent of the user: an e-mail address, the name shown for it, and how high it ranks
 * among the suggestions.
 */
public class Contact {
    private final String email;
    private final String displayName;
    private final int priority;

    public Contact(String email, String displayName, int priority) {
        this.email = email;
        this.displayName = displayName;
        this.priority = priority;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getPriority() {
        return priority;
    }
}
