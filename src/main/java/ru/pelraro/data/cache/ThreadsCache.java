/*
 * Looks up cached mail threads by their string id through the inherited getById; the result may be
 * null.
 */
package ru.pelraro.data.cache;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailThread;

/**
 * The cached mail threads by their ids.
 */
public class ThreadsCache extends IndexedObjectsCache<MailThread> {

    @Nullable
    public MailThread getThread(String id) {
        return getById(id);
    }
}
