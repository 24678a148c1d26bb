/*
 * Holds the data manager for the view model of the prefilled mail; the constructor stores it, and
 * nothing else runs here.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filled;

import ru.pelraro.logic.content.DataManager;

/**
 * What the view model of a mail filled in advance asks of the data manager.
 */
public class FilledMailInteractor {
    private final DataManager dataManager;

    public FilledMailInteractor(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
