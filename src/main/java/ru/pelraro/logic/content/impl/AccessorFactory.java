/*
 * Hands out use case accessors bound to one data manager; each create call makes a new accessor
 * pairing that manager with the caller's holder, so accessors made for different holders share the
 * manager.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.PersistentHolderAccessor;
import ru.pelraro.logic.content.UseCaseAccessor;

/**
 * Makes the use case accessors of the data manager's repositories.
 */
public class AccessorFactory {
    private final CommonDataManager dataManager;

    public AccessorFactory(@NonNull CommonDataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * An accessor whose calls report access failures to the holder.
     */
    @NonNull
    public UseCaseAccessor create(@NonNull AccessCallBackHolder holder) {
        return new PersistentHolderAccessor(holder, dataManager);
    }
}
