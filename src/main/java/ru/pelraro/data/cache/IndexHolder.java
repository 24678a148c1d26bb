/*
 * Keeps two maps in step: one from key to the ordered set of ids under it, and one from id to its
 * key, so removing an id needs no scan. put always removes the id's old entry first, so an id is
 * under at most one key. The class does no locking of its own; the owning cache calls it under its
 * own lock.
 */
package ru.pelraro.data.cache;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An index of the cached objects of one class: the ids of the objects under each key (for mails,
 * their account and folder), in the order they came. The cache keeps it up to date as objects come
 * and go.
 */
public class IndexHolder<ID, T> {

    /**
     * Gives the key an object is indexed under; null leaves it out of the index.
     */
    public interface KeyOf<T> {
        @Nullable
        String keyOf(T object);
    }

    private final KeyOf<T> keyOf;
    private final Map<String, Set<ID>> idsByKey = new HashMap<>();
    private final Map<ID, String> keyById = new HashMap<>();

    public IndexHolder(KeyOf<T> keyOf) {
        this.keyOf = keyOf;
    }

    protected KeyOf<T> getKeyOf() {
        return keyOf;
    }

    /**
     * Indexes the object under its key, leaving the key it had before.
     */
    public void put(ID id, T object) {
        // Removing first moves a re-put object to the end of its key's order, even when the key is
        // unchanged. Example: ids [4, 7] under key k, with 4 put again, give [7, 4].
        remove(id);
        String key = keyOf.keyOf(object);
        if (key == null) {
            // A null key leaves the id unindexed, and because of the remove above, the id is also
            // dropped from any key it had.
            return;
        }
        Set<ID> ids = idsByKey.get(key);
        if (ids == null) {
            ids = new LinkedHashSet<>();
            idsByKey.put(key, ids);
        }
        ids.add(id);
        keyById.put(id, key);
    }

    public void remove(ID id) {
        String key = keyById.remove(id);
        if (key != null) {
            Set<ID> ids = idsByKey.get(key);
            // keyById and idsByKey are kept in step, so the set exists whenever the key does.
            ids.remove(id);
            if (ids.isEmpty()) {
                // Empty keys are dropped, so idsByKey holds only keys that have ids.
                idsByKey.remove(key);
            }
        }
    }

    public void clear() {
        idsByKey.clear();
        keyById.clear();
    }

    /**
     * The ids of the objects under the key, in the order they came.
     */
    public List<ID> getIds(String key) {
        Set<ID> ids = idsByKey.get(key);
        // Returns a fresh list, which the caller may change without touching the index.
        return ids == null ? new ArrayList<ID>() : new ArrayList<>(ids);
    }

    /**
     * An index of its own with the same content.
     */
    public IndexHolder<ID, T> copy() {
        IndexHolder<ID, T> copy = new IndexHolder<>(keyOf);
        copyInto(copy);
        return copy;
    }

    /**
     * Copies each id set, so later changes to either index do not affect the other; the ids
     * themselves are shared.
     */
    protected void copyInto(IndexHolder<ID, T> target) {
        for (Map.Entry<String, Set<ID>> entry : idsByKey.entrySet()) {
            target.idsByKey.put(entry.getKey(), new LinkedHashSet<>(entry.getValue()));
        }
        target.keyById.putAll(keyById);
    }
}
