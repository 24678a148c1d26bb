/*
 * Stores objects in an insertion-ordered map keyed by DAO id, updating the optional index with
 * every change. It calls the onPut, onRemove and onClear hooks for subclasses, all under the
 * instance lock. Subclasses such as BufferedPerAccountCache keep their own views through those
 * hooks.
 */
package ru.pelraro.data.cache;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cached objects of one class by the ids their DAO gives them, in the order they came, with an
 * optional {@link IndexHolder} kept up to date.
 */
public class IndexedObjectsCache<T> {
    private final Map<Object, T> objects = new LinkedHashMap<>();
    @Nullable
    private IndexHolder<Object, T> index;

    public IndexedObjectsCache() {
        this(null);
    }

    public IndexedObjectsCache(@Nullable IndexHolder<Object, T> index) {
        this.index = index;
    }

    public synchronized void put(Object id, T object) {
        T previous = objects.put(id, object);
        // A different object replacing one under the same id is reported as removed first, so
        // subclass views drop it; putting the same instance again skips onRemove.
        if (previous != null && previous != object) {
            onRemove(id, previous);
        }
        if (index != null) {
            index.put(id, object);
        }
        // onPut runs last, after the map and the index hold the object.
        onPut(id, object);
    }

    public synchronized void remove(Object id) {
        T object = objects.remove(id);
        if (index != null) {
            index.remove(id);
        }
        // onRemove runs only when an object was there; the id is removed from the index either
        // way.
        if (object != null) {
            onRemove(id, object);
        }
    }

    synchronized void changeId(Object oldId, Object newId) {
        T object = objects.get(oldId);
        if (object != null) {
            // An id change is a remove followed by a put, so the object moves to the end of the
            // order and the hooks see both steps; an unknown old id does nothing.
            remove(oldId);
            put(newId, object);
        }
    }

    public synchronized void clear() {
        objects.clear();
        if (index != null) {
            index.clear();
        }
        onClear();
    }

    /**
     * All the objects, in a list of the caller's own.
     */
    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }

    /**
     * The index of the objects; null when the class has none.
     */
    @Nullable
    public synchronized IndexHolder<Object, T> B() {
        return index;
    }

    /**
     * The new index replaces the old one without being filled from the objects already cached.
     */
    synchronized void setIndex(IndexHolder<Object, T> index) {
        this.index = index;
    }

    @Nullable
    protected synchronized T getById(Object id) {
        return objects.get(id);
    }

    protected void onPut(Object id, T object) {
    }

    protected void onRemove(Object id, T object) {
    }

    protected void onClear() {
    }
}
