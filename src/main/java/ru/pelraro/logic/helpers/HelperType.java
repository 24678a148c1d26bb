/*
 * Maps each helper the app changes to the index the server knows it by; that index is what
 * HelperUpdateTransaction carries.
 */
package ru.pelraro.logic.helpers;

/**
 * The mailbox helpers the app changes, each with its index in the server's helper settings.
 */
public enum HelperType {
    /**
     * Shows mail grouped into threads.
     */
    THREAD_HELPER(1),
    /**
     * Groups the mail the user sent to himself into one meta-thread.
     */
    TO_MYSELF_METATHREAD_HELPER(2);

    private final int index;

    HelperType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
