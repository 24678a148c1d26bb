/*
 * Holds the common data manager it is given and declares no methods of its own.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.ThreadManager;

/**
 * The mail-thread side of the data manager.
 */
public class ThreadManagerImpl implements ThreadManager {
    private final CommonDataManager dataManager;

    public ThreadManagerImpl(CommonDataManager dataManager) {
        this.dataManager = dataManager;
    }
}
