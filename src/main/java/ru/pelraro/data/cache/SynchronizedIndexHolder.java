/*
 * Wraps an index for use from several threads: it takes the given index's key function and
 * content, then every overridden operation locks on this holder before calling the plain one.
 */
package ru.pelraro.data.cache;

import java.util.List;

/**
 * An index that may be used from several threads: it starts with the content of the given index
 * and guards every access by its own lock.
 */
public class SynchronizedIndexHolder<ID, T> extends IndexHolder<ID, T> {

    public SynchronizedIndexHolder(IndexHolder<ID, T> index) {
        super(index.getKeyOf());
        index.copyInto(this);
    }

    @Override
    public synchronized void put(ID id, T object) {
        super.put(id, object);
    }

    @Override
    public synchronized void remove(ID id) {
        super.remove(id);
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }

    @Override
    public synchronized List<ID> getIds(String key) {
        return super.getIds(key);
    }

    @Override
    public synchronized IndexHolder<ID, T> copy() {
        // The copy is taken under the lock, so it never sees a put or remove half done.
        return super.copy();
    }
}
