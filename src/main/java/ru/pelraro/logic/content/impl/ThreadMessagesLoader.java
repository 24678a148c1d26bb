/*
 * Only keeps the common data manager it is constructed with; it has no methods.
 */
package ru.pelraro.logic.content.impl;

/**
 * Loads the messages of mail threads for the data manager.
 */
public class ThreadMessagesLoader {
    private final CommonDataManager dataManager;

    public ThreadMessagesLoader(CommonDataManager dataManager) {
        this.dataManager = dataManager;
    }
}
