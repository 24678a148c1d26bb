/*
 * Checked casts: safeCast returns null on a mismatch, and cast throws a ClassCastException that
 * names the object's class and the required type.
 */
package ru.pelraro.utils;

import androidx.annotation.NonNull;

/**
 * Casts to a type the code relies on, failing with a message that names both types.
 */
public final class CastUtils {

    private CastUtils() {
    }

    @NonNull
    /**
     * The object as the type, or null when it is not of it.
     */
    @androidx.annotation.Nullable
    public static <T> T safeCast(@androidx.annotation.Nullable Object object, @NonNull Class<T> type) {
        // isInstance is false for null, so a null object also gives null.
        return type.isInstance(object) ? type.cast(object) : null;
    }

    /**
     * For example, a String cast to Integer throws "java.lang.String must implement
     * java.lang.Integer", and a null object reads "null must implement ...".
     */
    public static <T> T cast(Object object, @NonNull Class<T> type) {
        if (!type.isInstance(object)) {
            throw new ClassCastException((object == null ? "null" : object.getClass().getName())
                    + " must implement " + type.getName());
        }
        return type.cast(object);
    }
}
