/*
 * Common superclass, so callers can catch every access failure in one clause, as
 * CompositeAccessProcessor does in its last catch.
 */
package ru.pelraro.logic.content;

/**
 * Base of the access failures a data manager call can throw: the data manager is not ready, the
 * account is not authorized, a folder is closed or a permission is missing.
 */
public class AccessibilityException extends Exception {

    public AccessibilityException() {
        super();
    }

    public AccessibilityException(String message) {
        super(message);
    }
}
