package ru.pelraro.mailbox.cmd;

/**
 * Something started that can still be stopped.
 */
public interface Cancelable {
    /**
     * Returns false when it had already finished.
     */
    boolean cancel();
}
