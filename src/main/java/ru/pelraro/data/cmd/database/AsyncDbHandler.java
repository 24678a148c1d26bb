/*
 * Holds the shared response type of the database commands. A response is failed exactly when it
 * carries an exception, and its public constructors keep item, list and count consistent.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Holds {@link CommonResponse}, the answer of the database commands.
 */
public class AsyncDbHandler {

    /**
     * The answer of a database command: the item or items it read or wrote and their count, or the
     * exception it failed with.
     */
    public static class CommonResponse<T, ID> {
        @Nullable
        private final T item;
        @Nullable
        private final List<T> itemList;
        private final int count;
        @Nullable
        private final Exception exception;

        public CommonResponse(@Nullable T item, int count) {
            // A single item becomes a one-element list, null gives a null list, and the count is
            // kept as passed: a deletion of 4 rows gives no item and count 4.
            this(item, item == null ? null : Collections.singletonList(item), count, null);
        }

        public CommonResponse(List<T> itemList) {
            // The first element stands as the item and the count is the size; an empty list gives
            // a null item and 0.
            this(itemList.isEmpty() ? null : itemList.get(0), itemList, itemList.size(), null);
        }

        public CommonResponse(Exception exception) {
            // Failure: no item, a null list and count 0.
            this(null, null, 0, exception);
        }

        private CommonResponse(@Nullable T item, @Nullable List<T> itemList, int count, @Nullable Exception exception) {
            this.item = item;
            this.itemList = itemList;
            this.count = count;
            this.exception = exception;
        }

        @Nullable
        public T getItem() {
            return item;
        }

        @Nullable
        public List<T> getItemList() {
            return itemList;
        }

        public int getCount() {
            return count;
        }

        @Nullable
        public Exception getException() {
            return exception;
        }

        public boolean isFailed() {
            return exception != null;
        }

        public boolean isOk() {
            return exception == null;
        }

        @Override
        public String toString() {
            // The list is left out; only its count shows.
            return "CommonResponse{count=" + count + ", item=" + item + ", exception=" + exception + '}';
        }
    }
}
