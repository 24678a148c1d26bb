/*
 * An immutable RequestError built only through its factories. Each factory fixes the kind, and
 * only create fills in the server's text and code.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A request error as a plain value.
 */
public final class RequestErrorImpl implements RequestError {
    private final Kind kind;
    @Nullable
    private final String description;
    @Nullable
    private final String error;

    /**
     * Private, so the factories are the only way to build one, and a non-SERVER kind always comes
     * with null text and code.
     */
    private RequestErrorImpl(Kind kind, @Nullable String description, @Nullable String error) {
        this.kind = kind;
        this.description = description;
        this.error = error;
    }

    /**
     * The COMMON kind carries no server details.
     */
    public static RequestError commonError() {
        return new RequestErrorImpl(Kind.COMMON, null, null);
    }

    public static RequestError retryLimitExceeded() {
        return new RequestErrorImpl(Kind.RETRY_LIMIT_EXCEEDED, null, null);
    }

    public static RequestError attemptsExceeded() {
        return new RequestErrorImpl(Kind.ATTEMPTS_EXCEEDED, null, null);
    }

    /**
     * An error the server named, with its text and its code.
     */
    public static RequestError create(@Nullable String description, @Nullable String error) {
        // The kind is SERVER even when both arguments are null.
        return new RequestErrorImpl(Kind.SERVER, description, error);
    }

    @NonNull
    @Override
    public Kind getKind() {
        return kind;
    }

    @Nullable
    @Override
    public String getDescription() {
        return description;
    }

    @Nullable
    @Override
    public String getError() {
        return error;
    }

    @NonNull
    @Override
    public String toString() {
        // For kind SERVER, code "e1" and text "d", this prints "RequestError{SERVER, e1: d}". A
        // null code hides the text, even when the text is set.
        return "RequestError{" + kind + (error == null ? "" : ", " + error + ": " + description) + "}";
    }
}
