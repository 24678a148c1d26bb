/*
 * Wraps the common data manager it is given and holds no other state.
 */
package ru.pelraro.logic.content.impl;

/**
 * Tells the data manager's helpers whether it is ready for calls.
 */
public class DataManagerChecker {
    private final CommonDataManager dataManager;

    public DataManagerChecker(CommonDataManager dataManager) {
        this.dataManager = dataManager;
    }
}
