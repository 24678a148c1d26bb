/*
 * Holds the data manager for the view model that edits a new mail; the constructor stores it, and
 * nothing else runs here.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.edit;

import ru.pelraro.logic.content.DataManager;

/**
 * What the view model of a mail being edited asks of the data manager.
 */
public class EditNewMailInteractor {
    private final DataManager dataManager;

    public EditNewMailInteractor(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
