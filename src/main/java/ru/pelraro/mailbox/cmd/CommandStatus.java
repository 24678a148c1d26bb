/*
 * Carries a command's outcome as a subclass (OK, ERROR, NOT_MODIFIED) plus optional data; the base
 * holds only the data and prints both. The constructor is protected, so a status is always some
 * subclass instance.
 */
package ru.pelraro.mailbox.cmd;

import androidx.annotation.Nullable;

/**
 * The outcome of a command, with the data that goes with it. The outcome is the status's class:
 * callers test it with instanceof.
 */
public abstract class CommandStatus<T> {
    @Nullable
    private final T data;

    protected CommandStatus(@Nullable T data) {
        this.data = data;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Example: new OK<>(5) prints "OK{5}"; with no data it prints "OK{null}".
        return getClass().getSimpleName() + "{" + data + "}";
    }

    public static class OK<T> extends CommandStatus<T> {
        public OK() {
            super(null);
        }

        public OK(T data) {
            super(data);
        }
    }

    public static class ERROR<T> extends CommandStatus<T> {
        public ERROR() {
            super(null);
        }

        public ERROR(T data) {
            super(data);
        }
    }

    /**
     * The server had nothing newer than what the request said it holds (HTTP 304).
     */
    public static class NOT_MODIFIED<T> extends CommandStatus<T> {
        /**
         * No data-less constructor here, unlike OK and ERROR, though null may still be passed.
         */
        public NOT_MODIFIED(T data) {
            super(data);
        }
    }
}
