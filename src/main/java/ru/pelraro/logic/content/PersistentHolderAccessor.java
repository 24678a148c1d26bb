/*
 * Gives a use case the same holder and data manager on every call. Failures from all its calls
 * therefore reach one holder.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

/**
 * A use case accessor that keeps one holder for all the calls of the use case's life.
 */
public class PersistentHolderAccessor implements UseCaseAccessor {
    /**
     * Fixed at construction for the whole life of the use case, and never replaced.
     */
    private final AccessCallBackHolder holder;
    private final DataManager dataManager;

    public PersistentHolderAccessor(@NonNull AccessCallBackHolder holder, @NonNull DataManager dataManager) {
        this.holder = holder;
        this.dataManager = dataManager;
    }

    @NonNull
    @Override
    public DataManager getDataManager() {
        return dataManager;
    }

    @NonNull
    @Override
    public AccessCallBackHolder getCallBackHolder() {
        return holder;
    }
}
