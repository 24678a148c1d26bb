/*
 * Holds one DataManager, annotated non-null and fixed at construction, and hands it out unchanged.
 * It makes no checks of its own; those belong to the data manager.
 */
package ru.pelraro.ui.fragments;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.DataManager;

/**
 * The access checks that a screen hands to its interactors, so that an operation runs only once
 * access to the account and folder is given.
 */
public class InteractorAccessor {
    private final DataManager dataManager;

    public InteractorAccessor(@NonNull DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The data manager whose access checks the operations pass.
     */
    @NonNull
    public DataManager getDataManager() {
        return dataManager;
    }
}
