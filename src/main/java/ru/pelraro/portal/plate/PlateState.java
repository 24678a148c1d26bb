/*
 * Immutable value of one plate: its Type and its message. It compares by value, so two plates with
 * the same kind and text are equal and hash alike.
 */
package ru.pelraro.portal.plate;

import androidx.annotation.NonNull;

/**
 * One plate to show over the mail list: its kind and its text.
 */
public class PlateState {
    @NonNull
    private final Type type;
    @NonNull
    private final String message;

    public PlateState(@NonNull Type type, @NonNull String message) {
        this.type = type;
        this.message = message;
    }

    @NonNull
    public Type getType() {
        return type;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlateState)) {
            return false;
        }
        PlateState that = (PlateState) o;
        // Type is an enum, so == compares its constants directly.
        return type == that.type && message.equals(that.message);
    }

    @Override
    public int hashCode() {
        // Combines both fields as 31 * type hash + message hash, matching equals, which also uses
        // both fields.
        return 31 * type.hashCode() + message.hashCode();
    }

    @Override
    public String toString() {
        return "PlateState{type=" + type + ", message='" + message + "'}";
    }
}
