/*
 * Collects keys in a synchronized set, so several threads may mark keys at once, and a key marked
 * twice is kept only once.
 */
package ru.pelraro.imageloader;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The keys of the images whose cached copy was dropped and must be loaded anew.
 */
public class UpdatedImagesInfo {
    private final Set<String> updatedKeys = Collections.synchronizedSet(new HashSet<>());

    public void markUpdated(String key) {
        updatedKeys.add(key);
    }
}
