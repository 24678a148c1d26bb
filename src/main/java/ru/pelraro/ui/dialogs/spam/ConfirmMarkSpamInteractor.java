/*
 * Keeps the DataManager passed to its constructor in a final field; ConfirmMarkSpamViewModel
 * receives an instance from Hilt.
 */
package ru.pelraro.ui.dialogs.spam;

import ru.pelraro.logic.content.DataManager;

/**
 * Marks mails as spam on the data manager, for the spam confirmation dialog.
 */
public class ConfirmMarkSpamInteractor {
    private final DataManager dataManager;

    public ConfirmMarkSpamInteractor(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
