/*
 * Keeps the data manager and the analytics given to its constructor in final fields, so both stay
 * fixed for the life of the object.
 */
package ru.pelraro.ui.fragments.mailbox.translate;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;

/**
 * Translates a mail on the data manager, for the translate section of the read screen.
 */
public class TranslateLetterInteractor {
    private final DataManager dataManager;
    private final MailAppAnalytics analytics;

    public TranslateLetterInteractor(DataManager dataManager, MailAppAnalytics analytics) {
        this.dataManager = dataManager;
        this.analytics = analytics;
    }
}
