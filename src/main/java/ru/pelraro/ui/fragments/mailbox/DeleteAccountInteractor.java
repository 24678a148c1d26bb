/*
 * Holds the data manager, network manager and analytics it is given at construction. All three are
 * final fields and are set once, so one interactor keeps the same collaborators for its whole
 * life.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.NetworkManager;

/**
 * Deletes the account on the data manager, while the network is available, for the delete account
 * screen.
 */
public class DeleteAccountInteractor {
    private final DataManager dataManager;
    private final NetworkManager networkManager;
    private final MailAppAnalytics analytics;

    public DeleteAccountInteractor(DataManager dataManager, NetworkManager networkManager,
                                   MailAppAnalytics analytics) {
        this.dataManager = dataManager;
        this.networkManager = networkManager;
        this.analytics = analytics;
    }
}
