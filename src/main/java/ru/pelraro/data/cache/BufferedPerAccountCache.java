/*
 * Extends IndexedObjectsCache with a second map, from account to own id to object, kept in step
 * through the onPut, onRemove and onClear hooks that the base class calls under its lock. Lookups
 * by own id go through that map, either for an explicit account or for the login of the
 * MailboxContext's current profile. Both the hooks and the lookups are synchronized on this
 * instance, so the two maps change together.
 */
package ru.pelraro.data.cache;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContext;

/**
 * A cache of objects whose ids repeat across accounts (folders): besides their DAO ids, they are
 * kept per account under their own id, and an id alone is looked up in the account of the mailbox
 * context.
 */
public class BufferedPerAccountCache<T, ID> extends IndexedObjectsCache<T> {

    /**
     * Gives an object's own id and its account.
     */
    public interface Keys<T, ID> {
        ID idOf(T object);

        String accountOf(T object);
    }

    private final MailboxContext context;
    private final Keys<T, ID> keys;
    /**
     * Maps account name to own id to object; the same own id may appear under several accounts.
     */
    private final Map<String, Map<ID, T>> byAccount = new HashMap<>();

    public BufferedPerAccountCache(MailboxContext context, Keys<T, ID> keys) {
        this.context = context;
        this.keys = keys;
    }

    /**
     * The object of the id in the context's account; null when there is none, or no account.
     */
    @Nullable
    public synchronized T get(ID id) {
        MailboxProfile profile = context.getProfile();
        // With no current profile there is no account to look in, so the result is null.
        return profile == null ? null : getForAccount(id, profile.getLogin());
    }

    @Nullable
    public synchronized T getForAccount(ID id, String account) {
        Map<ID, T> objects = byAccount.get(account);
        return objects == null ? null : objects.get(id);
    }

    /**
     * Whether the account has any object here.
     */
    public synchronized boolean E(String account) {
        // An account whose last object was removed keeps an empty map here, hence the isEmpty
        // check.
        Map<ID, T> objects = byAccount.get(account);
        return objects != null && !objects.isEmpty();
    }

    @Override
    protected void onPut(Object daoId, T object) {
        String account = keys.accountOf(object);
        Map<ID, T> objects = byAccount.get(account);
        // Inner maps are created lazily, on the first object of an account.
        if (objects == null) {
            objects = new HashMap<>();
            byAccount.put(account, objects);
        }
        objects.put(keys.idOf(object), object);
    }

    @Override
    protected void onRemove(Object daoId, T object) {
        Map<ID, T> objects = byAccount.get(keys.accountOf(object));
        // Removes the entry only if it still points at this very object, so one put later under
        // the same own id and account stays. Example: folder id 5 is put under DAO id A, then
        // another folder id 5 of the same account under DAO id B; removing A leaves B's entry.
        if (objects != null && objects.get(keys.idOf(object)) == object) {
            objects.remove(keys.idOf(object));
        }
    }

    @Override
    protected void onClear() {
        byAccount.clear();
    }
}
