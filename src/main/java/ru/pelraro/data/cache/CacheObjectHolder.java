/*
 * Pairs an id with an optional object, immutably, as the payload of a CacheOperationInfo.
 */
package ru.pelraro.data.cache;

import androidx.annotation.Nullable;

/**
 * An object of a cache operation with its id; the object is null where the operation names only
 * the id (a removal).
 */
public class CacheObjectHolder<T, ID> {
    /**
     * Never replaced after construction; for CHANGE_ID this is the old id.
     */
    private final ID id;
    @Nullable
    private final T object;

    public CacheObjectHolder(ID id, @Nullable T object) {
        this.id = id;
        this.object = object;
    }

    /**
     * The id.
     */
    public ID getId() {
        return id;
    }

    /**
     * The object; null when the operation names only the id.
     */
    @Nullable
    public T getObject() {
        return object;
    }
}
