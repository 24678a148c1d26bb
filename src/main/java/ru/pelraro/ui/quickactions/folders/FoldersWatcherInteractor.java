/*
 * Holds the DataManager it is given; FoldersWatcherViewModel takes it as its constructor
 * dependency.
 */
package ru.pelraro.ui.quickactions.folders;

import ru.pelraro.logic.content.DataManager;

/**
 * Watches the folders of the data manager for the folders quick action.
 */
public class FoldersWatcherInteractor {
    private final DataManager dataManager;

    public FoldersWatcherInteractor(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
