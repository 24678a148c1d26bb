/*
 * Stores the DataManager passed to its constructor in a final field, set once and never replaced.
 */
package ru.pelraro.pin;

import ru.pelraro.logic.content.DataManager;

/**
 * Decides, from the mailboxes of the data manager, whether the app asks for its PIN.
 */
public class PinResolver {
    private final DataManager dataManager;

    public PinResolver(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
