/*
 * Describes why an account request failed. The kind picks the case, and only the SERVER kind
 * carries the server's text and code.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Why an account request to the mail server failed, as handed to the caller's listener.
 */
public interface RequestError {

    /**
     * Never null, and checked first, because it tells whether the other two getters can hold
     * anything.
     */
    @NonNull
    Kind getKind();

    /**
     * The server's text about the error; null unless the kind is SERVER.
     */
    @Nullable
    String getDescription();

    /**
     * The server's error code; null unless the kind is SERVER.
     */
    @Nullable
    String getError();

    enum Kind {
        /**
         * The request failed for no reason the server named.
         */
        COMMON,
        /**
         * The request was retried as often as allowed and still failed.
         */
        RETRY_LIMIT_EXCEEDED,
        /**
         * The server refused the request because the user made too many attempts.
         */
        ATTEMPTS_EXCEEDED,
        /**
         * The server answered with an error of its own.
         */
        SERVER
    }
}
