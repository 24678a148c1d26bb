/*
 * Holds the data manager that runs the operations and the analytics object, both fixed when it is
 * built.
 */
package ru.pelraro.logic.content;

import ru.pelraro.analytics.MailAppAnalytics;

/**
 * Runs the view models' mailbox operations that need access to the active account, on the data
 * manager.
 */
public class AccessCoroutineExecutor {
    private final DataManager dataManager;
    private final MailAppAnalytics analytics;

    public AccessCoroutineExecutor(DataManager dataManager, MailAppAnalytics analytics) {
        this.dataManager = dataManager;
        this.analytics = analytics;
    }
}
