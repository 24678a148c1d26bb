/*
 * Only holds the not-ready exception; the private constructor keeps the class from being made.
 */
package ru.pelraro.logic.content;

/**
 * Access to the data manager itself: calls that need its data fail while it is still
 * initializing.
 */
public final class DataManagerAccess {

    private DataManagerAccess() {
    }

    /**
     * Thrown when the data manager has not finished its initialization yet.
     */
    public static class DataManagerNotReadyException extends AccessibilityException {

        public DataManagerNotReadyException() {
            super("Data manager is not initialized yet");
        }
    }
}
