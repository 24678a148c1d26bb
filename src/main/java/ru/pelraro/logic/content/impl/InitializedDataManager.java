/*
 * Holds the data manager and a readiness flag, each set by a separate call, and gives the manager
 * out only after it is marked initialized. Both calls are needed, in either order, before
 * getDataManager returns non-null.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.utils.Locator;

/**
 * Holds the app's data manager and tells whether it has finished its initialization: the data
 * manager is handed over when it is made and marks itself initialized once its init commands have
 * run.
 */
public class InitializedDataManager {
    @Nullable
    private volatile DefaultDataManagerImpl dataManager;
    /**
     * Both fields are volatile, so a thread calling getDataManager sees a manager and flag set on
     * another thread.
     */
    private volatile boolean initialized;

    /**
     * The app's holder, from the locator.
     */
    public static InitializedDataManager from(Context context) {
        return Locator.locate(context, InitializedDataManager.class);
    }

    public void setDataManager(DefaultDataManagerImpl dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The data manager has finished its initialization.
     */
    public void markInitialized() {
        initialized = true;
    }

    /**
     * The data manager once it is initialized; null before.
     */
    @Nullable
    public DefaultDataManagerImpl getDataManager() {
        // Until markInitialized is called this gives null even when a manager is set; if the flag
        // is set before the manager, it gives null until setDataManager is called.
        return initialized ? dataManager : null;
    }
}
