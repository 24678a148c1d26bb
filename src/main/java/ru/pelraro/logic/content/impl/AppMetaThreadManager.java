/*
 * Meta-thread manager bound to the common data manager it is given, holding no other state.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.MetaThreadManager;

/**
 * The meta-thread side of the app's data manager.
 */
public class AppMetaThreadManager implements MetaThreadManager {
    private final CommonDataManager dataManager;

    public AppMetaThreadManager(CommonDataManager dataManager) {
        this.dataManager = dataManager;
    }
}
