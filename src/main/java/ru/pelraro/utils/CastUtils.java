package ru.pelraro.utils;

import androidx.annotation.NonNull;

/**
 * Casts to a type the code relies on, failing with a message that names both types.
 */
public final class CastUtils {

    private CastUtils() {
    }

    @NonNull
    public static <T> T cast(Object object, @NonNull Class<T> type) {
        if (!type.isInstance(object)) {
            throw new ClassCastException((object == null ? "null" : object.getClass().getName())
                    + " must implement " + type.getName());
        }
        return type.cast(object);
    }
}
