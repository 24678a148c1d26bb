/*
 * Implements ORMLite's ObjectCache with one map per class from id to object, plus an optional
 * IndexHolder per class updated alongside. Every change is made under the instance lock and then,
 * outside the lock, posted to the CacheHandler as a single-operation list, so the UI-side cache
 * replays the same changes on the main thread. Reads and sizes answer from the local maps only,
 * and clearAllSilently empties them without posting.
 */
package ru.pelraro.data.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.j256.ormlite.dao.ObjectCache;

import ru.pelraro.data.cache.CacheHandler.CacheOperation;
import ru.pelraro.data.cache.CacheHandler.CacheOperationInfo;

/**
 * The object cache of the database's DAOs, doubled: it keeps the objects the DAOs read and write
 * (with an index per class where one is set), and hands every change on, through its
 * {@link CacheHandler}, to the cache the UI reads.
 */
public class DoubledObjectCache implements ObjectCache {
    private final CacheHandler handler;
    /**
     * Each class gets a LinkedHashMap (see objectsOf), so getAll returns objects in insertion
     * order.
     */
    private final Map<Class<?>, Map<Object, Object>> objects = new HashMap<>();
    private final Map<Class<?>, IndexHolder<Object, Object>> indexes = new HashMap<>();

    public DoubledObjectCache(CacheHandler handler) {
        this.handler = handler;
    }

    @Override
    public synchronized <T> void registerClass(Class<T> clazz) {
        objectsOf(clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T, ID> T get(Class<T> clazz, ID id) {
        return (T) objectsOf(clazz).get(id);
    }

    @Override
    public <T, ID> void put(Class<T> clazz, ID id, T data) {
        synchronized (this) {
            objectsOf(clazz).put(id, data);
            IndexHolder<Object, Object> index = indexes.get(clazz);
            if (index != null) {
                index.put(id, data);
            }
        }
        // Posted after the lock is released, so the handler is not called while this monitor is
        // held; the message still follows the local change.
        post(new CacheOperationInfo<>(CacheOperation.PUT, new CacheObjectHolder<>(id, data), clazz));
    }

    @Override
    public <T, ID> void remove(Class<T> clazz, ID id) {
        synchronized (this) {
            objectsOf(clazz).remove(id);
            IndexHolder<Object, Object> index = indexes.get(clazz);
            if (index != null) {
                index.remove(id);
            }
        }
        // The holder carries a null object because a removal names only the id.
        post(new CacheOperationInfo<>(CacheOperation.REMOVE, new CacheObjectHolder<T, ID>(id, null), clazz));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T, ID> T updateId(Class<T> clazz, ID oldId, ID newId) {
        T data;
        synchronized (this) {
            Map<Object, Object> map = objectsOf(clazz);
            // An unknown old id returns null and posts nothing, so the UI cache is left as it is.
            data = (T) map.remove(oldId);
            if (data == null) {
                return null;
            }
            map.put(newId, data);
            IndexHolder<Object, Object> index = indexes.get(clazz);
            if (index != null) {
                index.remove(oldId);
                // The index moves the entry by removing the old id and adding the new one, so it
                // lands at the end of its key's order. Example: ids [1, 2, 3] under a key, with 1
                // changed to 9, give [2, 3, 9].
                index.put(newId, data);
            }
        }
        post(new CacheOperationInfo<>(CacheOperation.CHANGE_ID, new CacheObjectHolder<>(oldId, data), clazz, newId));
        return data;
    }

    @Override
    public <T> void clear(Class<T> clazz) {
        synchronized (this) {
            objectsOf(clazz).clear();
            IndexHolder<Object, Object> index = indexes.get(clazz);
            if (index != null) {
                index.clear();
            }
        }
        // There is no holder, because the class alone says what to clear.
        post(new CacheOperationInfo<T, Object>(CacheOperation.CLEAR, null, clazz));
    }

    @Override
    public void clearAll() {
        clearAllSilently();
        // Both class and holder are null; the receiving side clears every cache it has.
        post(new CacheOperationInfo<Object, Object>(CacheOperation.CLEAR_ALL, null, null));
    }

    /**
     * Drops every object held here without handing anything on: the caller clears the UI's cache
     * itself.
     */
    public synchronized void clearAllSilently() {
        for (Map<Object, Object> map : objects.values()) {
            map.clear();
        }
        for (IndexHolder<Object, Object> index : indexes.values()) {
            index.clear();
        }
    }

    @Override
    public synchronized <T> int size(Class<T> clazz) {
        return objectsOf(clazz).size();
    }

    @Override
    public synchronized int sizeAll() {
        int size = 0;
        for (Map<Object, Object> map : objects.values()) {
            size += map.size();
        }
        return size;
    }

    /**
     * The objects of the class held here.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> getAll(Class<T> clazz) {
        List<T> list = new ArrayList<>();
        for (Object object : objectsOf(clazz).values()) {
            list.add((T) object);
        }
        return list;
    }

    /**
     * Sets the index of the class; it is kept up to date from then on.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> void setIndex(Class<T> clazz, IndexHolder<?, ?> index) {
        // Later puts, removes and id changes update the index; objects already cached are not
        // added to it here.
        indexes.put(clazz, (IndexHolder<Object, Object>) index);
    }

    private Map<Object, Object> objectsOf(Class<?> clazz) {
        // Creates the class's map on first use, which is why registerClass, get and size all go
        // through here; callers must hold the lock.
        Map<Object, Object> map = objects.get(clazz);
        if (map == null) {
            map = new LinkedHashMap<>();
            objects.put(clazz, map);
        }
        return map;
    }

    private void post(CacheOperationInfo<?, ?> info) {
        // Wraps the single operation in an immutable list for CacheHandler.send.
        handler.send(Collections.<CacheOperationInfo<?, ?>>singletonList(info));
    }
}
