/*
 * Exposes the cache's lookup by DAO id as a public get, which may return null.
 */
package ru.pelraro.data.cache;

import androidx.annotation.Nullable;

/**
 * A cache of one class's objects looked up by their DAO id (a profile by its login).
 */
public class ObjectsCache<T> extends IndexedObjectsCache<T> {

    @Nullable
    public T get(Object id) {
        return getById(id);
    }
}
