/*
 * Gives either a builder for a message with its own settings, or a default report in one call.
 */
package ru.pelraro.uikit.reporter;

/**
 * Shows messages about errors to the user.
 */
public interface ErrorReporter {

    ErrorBuilder<?> newBuilder();

    /**
     * Reports an error with the default settings and no message of its own.
     */
    void send();
}
