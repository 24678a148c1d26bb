/*
 * Implements UpdatableIndexedObjectsCache by routing each operation to the IndexedObjectsCache
 * registered for the object's class, then notifying the ResourceObservable with that class's
 * content URI. Classes with no registered cache are ignored. lockNotification and
 * unlockNotification count nested locks; while the count is above zero, change notices are
 * collected in heldChanges, each URI once, and are sent when the last lock is released. Clears
 * bypass that lock and announce invalidation at once. When fed by CacheHandler, these calls arrive
 * on the main thread.
 */
package ru.pelraro.data.cache;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContext;

/**
 * The mail data the UI reads, in memory: profiles, folders, messages, threads, thread
 * representations and filters, each in a cache of its own. It takes the operations of the
 * database's object cache (through {@link CacheHandler}) and tells the observers of each changed
 * class's resource; a cleared class is announced as invalidated. Objects of other classes are not
 * kept.
 */
public class MailCache implements UpdatableIndexedObjectsCache {
    private final ResourceObservable observable;
    private final ObjectsCache<MailboxProfile> profiles = new ObjectsCache<>();
    private final BufferedPerAccountCache<MailBoxFolder, Long> folders;
    private final MessagesCache messages = new MessagesCache();
    private final IndexedObjectsCache<MailThreadRepresentation> representations = new IndexedObjectsCache<>(
            new IndexHolder<Object, MailThreadRepresentation>(MailCache::representationKey));
    private final ThreadsCache threads = new ThreadsCache();
    private final FiltersCache filters = new FiltersCache();
    private final Map<Class<?>, IndexedObjectsCache<?>> caches = new HashMap<>();
    private final Map<Class<?>, Uri> uris = new HashMap<>();
    /**
     * An ordered set, so each changed URI is sent once on unlock, in the order it first changed;
     * it also serves as the lock for notificationLocks.
     */
    private final Set<Uri> heldChanges = new LinkedHashSet<>();
    /**
     * Guarded by heldChanges; counts how deeply lockNotification calls are nested.
     */
    private int notificationLocks;

    public MailCache(MailboxContext context, ResourceObservable observable) {
        this.observable = observable;
        // Folder lookups by own id use the folder id and account name that these keys give.
        folders = new BufferedPerAccountCache<>(context, new BufferedPerAccountCache.Keys<MailBoxFolder, Long>() {
            @Override
            public Long idOf(MailBoxFolder folder) {
                return folder.getId();
            }

            @Override
            public String accountOf(MailBoxFolder folder) {
                return folder.getAccountName();
            }
        });
        // The class-to-cache and class-to-URI maps are filled only here; put and the other
        // operations use them to find both.
        add(MailboxProfile.class, profiles, MailboxProfile.CONTENT_URI);
        add(MailBoxFolder.class, folders, MailBoxFolder.CONTENT_URI);
        add(MailMessage.class, messages, MailMessage.CONTENT_URI);
        add(MailThreadRepresentation.class, representations, MailThreadRepresentation.CONTENT_URI);
        add(MailThread.class, threads, MailThread.CONTENT_URI);
        add(Filter.class, filters, Filter.CONTENT_URI);
    }

    @Nullable
    private static String representationKey(MailThreadRepresentation representation) {
        MailThread thread = representation.getMailThread();
        // Example: a thread with account name acc and folder id 3 gives the key acc/3.
        return thread == null ? null : thread.getAccountName() + "/" + representation.getFolderId();
    }

    private <T> void add(Class<T> clazz, IndexedObjectsCache<T> cache, Uri uri) {
        caches.put(clazz, cache);
        uris.put(clazz, uri);
    }

    public ObjectsCache<MailboxProfile> getProfilesCache() {
        return profiles;
    }

    public BufferedPerAccountCache<MailBoxFolder, Long> getFoldersCache() {
        return folders;
    }

    /**
     * The messages.
     */
    public MessagesCache getMessagesCache() {
        return messages;
    }

    /**
     * The thread representations, indexed by account and folder.
     */
    public IndexedObjectsCache<MailThreadRepresentation> getRepresentationsCache() {
        return representations;
    }

    public ThreadsCache getThreadsCache() {
        return threads;
    }

    public FiltersCache getFiltersCache() {
        return filters;
    }

    @Override
    public <T, ID> void put(Class<T> clazz, ID id, T object) {
        IndexedObjectsCache<T> cache = cacheOf(clazz);
        if (cache != null) {
            cache.put(id, object);
            // changed runs only for a registered class, after its cache has taken the object.
            changed(clazz);
        }
    }

    @Override
    public <T, ID> void update(Class<T> clazz, ID id, T object) {
        // An update is handled as a put: it replaces the object and sends a change notice.
        put(clazz, id, object);
    }

    @Override
    public <T, ID> void remove(Class<T> clazz, ID id) {
        IndexedObjectsCache<T> cache = cacheOf(clazz);
        if (cache != null) {
            cache.remove(id);
            changed(clazz);
        }
    }

    @Override
    public <T, ID> void changeId(Class<T> clazz, ID oldId, ID newId) {
        IndexedObjectsCache<T> cache = cacheOf(clazz);
        if (cache != null) {
            cache.changeId(oldId, newId);
            changed(clazz);
        }
    }

    @Override
    public <T> void clear(Class<T> clazz) {
        IndexedObjectsCache<T> cache = cacheOf(clazz);
        if (cache != null) {
            cache.clear();
            // Invalidation goes out at once, even while notifications are locked.
            observable.notifyResourceInvalidated(uris.get(clazz));
        }
    }

    @Override
    public void clearAll() {
        for (IndexedObjectsCache<?> cache : caches.values()) {
            cache.clear();
        }
        // Sends one invalidation call for all registered URIs.
        observable.notifyResourceInvalidated(uris.values().toArray(new Uri[0]));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void setIndex(Class<T> clazz, IndexHolder<?, T> index) {
        IndexedObjectsCache<T> cache = cacheOf(clazz);
        if (cache != null) {
            // The cast only changes the static type; the new index replaces the old one without
            // being filled.
            cache.setIndex((IndexHolder<Object, T>) index);
        }
    }

    @Override
    public void lockNotification() {
        synchronized (heldChanges) {
            notificationLocks++;
        }
    }

    @Override
    public void unlockNotification() {
        List<Uri> changes;
        synchronized (heldChanges) {
            // An unlock with no lock held does nothing, keeping the counter from going negative,
            // and an inner unlock only decrements. Example: lock, lock, unlock leaves 1 and sends
            // nothing; the next unlock reaches 0 and flushes.
            if (notificationLocks == 0 || --notificationLocks > 0) {
                return;
            }
            // The notices are copied and cleared under the lock and sent outside it, so observers
            // may lock or change the cache again.
            changes = new ArrayList<>(heldChanges);
            heldChanges.clear();
        }
        for (Uri uri : changes) {
            observable.notifyResourceChanged(uri);
        }
    }

    private void changed(Class<?> clazz) {
        Uri uri = uris.get(clazz);
        synchronized (heldChanges) {
            if (notificationLocks > 0) {
                // While locked, the URI is kept rather than sent, and the set keeps repeats to
                // one.
                heldChanges.add(uri);
                return;
            }
        }
        observable.notifyResourceChanged(uri);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    private <T> IndexedObjectsCache<T> cacheOf(Class<T> clazz) {
        // Null for classes not registered in the constructor; every caller checks for it.
        return (IndexedObjectsCache<T>) caches.get(clazz);
    }
}
