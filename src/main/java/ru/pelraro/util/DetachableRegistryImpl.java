/*
 * Hands out increasing integer keys for kept objects; the instance comes from the Locator.
 */
package ru.pelraro.util;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.utils.Locator;

/**
 * Keeps objects that pass from one screen to another (an access event handed to the read screen)
 * under an integer key, since only the key can travel in an intent. The application registers one
 * registry.
 */
public class DetachableRegistryImpl {
    private final Map<Integer, Object> entries = new HashMap<>();
    /**
     * Keys start at 1: the first register gives 1, the next gives 2.
     */
    private int nextKey = 1;

    public static DetachableRegistryImpl from(@NonNull Context context) {
        return Locator.from(context).locate(DetachableRegistryImpl.class);
    }

    /**
     * Keeps the object and gives its key.
     */
    @NonNull
    public synchronized Integer register(@NonNull Object entry) {
        // The method holds the instance lock, so two threads never take the same key.
        Integer key = nextKey++;
        entries.put(key, entry);
        return key;
    }
}
