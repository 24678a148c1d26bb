/*
 * A sink for unexpected states: it takes a message, an optional error and a description that
 * writes the extra state.
 */
package ru.pelraro.util.asserter;

import androidx.annotation.Nullable;

/**
 * Reports a state the code should never reach, without stopping the app.
 */
public interface Asserter {

    void reportError(String message, Description description);

    void reportError(String message, @Nullable Throwable error, Description description);
}
