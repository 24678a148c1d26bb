/*
 * Bound to the main looper, this handler receives lists of CacheOperationInfo from any thread
 * through send and replays them, in list order, onto one UpdatableIndexedObjectsCache. Messages
 * are handled on the main thread in the order they were sent, so the target cache sees the
 * sender's order. CacheOperationInfo pairs an operation with an optional CacheObjectHolder, class
 * and new id, and apply picks the cache method from the operation.
 */
package ru.pelraro.data.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Carries cache operations to an {@link UpdatableIndexedObjectsCache} on the main thread. A
 * message's {@code obj} is the list of {@link CacheOperationInfo}s to apply, in order.
 */
public class CacheHandler extends Handler {
    private final UpdatableIndexedObjectsCache cache;

    public CacheHandler(UpdatableIndexedObjectsCache cache) {
        // The main looper makes handleMessage run on the main thread, whatever thread send is
        // called from.
        super(Looper.getMainLooper());
        this.cache = cache;
    }

    /**
     * Sends the operations to the cache.
     */
    public void send(List<CacheOperationInfo<?, ?>> operations) {
        // The message's what is the first operation's ordinal, or -1 for an empty list;
        // handleMessage ignores it and reads only obj. Example: a list starting with REMOVE gives
        // what 1.
        Message message = obtainMessage(operations.isEmpty() ? -1 : operations.get(0).getOperation().ordinal(), operations);
        sendMessage(message);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // obj must be the list that send stored.
        for (CacheOperationInfo<?, ?> info : (List<CacheOperationInfo<?, ?>>) msg.obj) {
            apply((CacheOperationInfo<Object, Object>) info);
        }
    }

    @SuppressWarnings("unchecked")
    private void apply(CacheOperationInfo<Object, Object> info) {
        // The holder is null for CLEAR, CLEAR_ALL and the notification locks, and those branches
        // never read it.
        CacheObjectHolder<Object, Object> holder = info.getHolder();
        switch (info.getOperation()) {
            case PUT:
                // PUT and UPDATE both pass the holder's id and object; the target cache decides
                // how they differ.
                cache.put(info.getObjectClass(), holder.getId(), holder.getObject());
                break;
            case UPDATE:
                cache.update(info.getObjectClass(), holder.getId(), holder.getObject());
                break;
            case REMOVE:
                cache.remove(info.getObjectClass(), holder.getId());
                break;
            case CHANGE_ID:
                cache.changeId(info.getObjectClass(), holder.getId(), info.getNewId());
                break;
            case CLEAR:
                cache.clear(info.getObjectClass());
                break;
            case CLEAR_ALL:
                cache.clearAll();
                break;
            case INDEX_COPY:
                // For INDEX_COPY, the holder's object is the index itself, not an entity.
                cache.setIndex(info.getObjectClass(), (IndexHolder<?, Object>) holder.getObject());
                break;
            // Lock and unlock bracket a batch; MailCache, for one, holds its change notices while
            // locked and sends them on the last unlock.
            case LOCK_NOTIFICATION:
                cache.lockNotification();
                break;
            case UNLOCK_NOTIFICATION:
                cache.unlockNotification();
                break;
            default:
                // Not reached with the current constants; a constant added without a case ends
                // here.
                throw new IllegalArgumentException("Unknown cache operation " + info.getOperation());
        }
    }

    /**
     * The ordinal is sent as a message's what, so reordering the constants changes those values.
     */
    public enum CacheOperation {
        PUT,
        REMOVE,
        CHANGE_ID,
        CLEAR,
        CLEAR_ALL,
        UPDATE,
        INDEX_COPY,
        LOCK_NOTIFICATION,
        UNLOCK_NOTIFICATION
    }

    /**
     * One cache operation: what it does, to which class, with which object. For CHANGE_ID the
     * holder has the old id and the object, and {@link #getNewId()} is the new id; INDEX_COPY carries the
     * index as the holder's object; CLEAR_ALL and the notification locks have no class.
     */
    public static class CacheOperationInfo<T, ID> {
        private final CacheOperation operation;
        @Nullable
        private final CacheObjectHolder<T, ID> holder;
        @Nullable
        private final Class<T> clazz;
        @Nullable
        private final ID newId;

        public CacheOperationInfo(CacheOperation operation, @Nullable CacheObjectHolder<T, ID> holder, @Nullable Class<T> clazz) {
            this(operation, holder, clazz, null);
        }

        public CacheOperationInfo(CacheOperation operation, @Nullable CacheObjectHolder<T, ID> holder, @Nullable Class<T> clazz,
                                  @Nullable ID newId) {
            this.operation = operation;
            this.holder = holder;
            this.clazz = clazz;
            this.newId = newId;
        }

        /**
         * The operation.
         */
        public CacheOperation getOperation() {
            return operation;
        }

        /**
         * The class of the objects; null for CLEAR_ALL and the notification locks.
         */
        @Nullable
        public Class<T> getObjectClass() {
            return clazz;
        }

        /**
         * The object and its id.
         */
        @Nullable
        public CacheObjectHolder<T, ID> getHolder() {
            return holder;
        }

        /**
         * The new id of a CHANGE_ID.
         */
        @Nullable
        public ID getNewId() {
            return newId;
        }
    }
}
