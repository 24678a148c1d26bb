/*
 * Receives cache changes one class at a time: objects are put, updated, removed, re-keyed or
 * cleared under their class and id, and a class's index can be swapped. Change notices can be held
 * back, so lockNotification and unlockNotification are called as a pair around a batch.
 */
package ru.pelraro.data.cache;

/**
 * A cache of objects by class and id, with an index per class, that takes the operations another
 * cache made (see {@link CacheHandler}). Objects are known by the id their DAO gives them.
 */
public interface UpdatableIndexedObjectsCache {

    <T, ID> void put(Class<T> clazz, ID id, T object);

    /**
     * The object of the id changed.
     */
    <T, ID> void update(Class<T> clazz, ID id, T object);

    <T, ID> void remove(Class<T> clazz, ID id);

    <T, ID> void changeId(Class<T> clazz, ID oldId, ID newId);

    <T> void clear(Class<T> clazz);

    void clearAll();

    /**
     * Replaces the index of the class by the given one.
     */
    <T> void setIndex(Class<T> clazz, IndexHolder<?, T> index);

    /**
     * Holds back the change notices until {@link #unlockNotification()}.
     */
    void lockNotification();

    /**
     * Sends the notices held back since {@link #lockNotification()}.
     */
    void unlockNotification();
}
