/*
 * Exposes the four values each suggestion row needs, read through getters.
 */
package ru.pelraro.logic.addressbook;

/**
 * A recipient offered while an address is typed.
 */
public interface Suggestion {

    boolean isContact();

    String getDisplayName();

    String getEmail();

    int getPriority();
}
