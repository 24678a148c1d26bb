/*
 * Keeps the MailAnalytics it was built with in a final field, set once at construction.
 */
package ru.pelraro.filemanager;

import ru.pelraro.analytics.MailAnalytics;

/**
 * The analytics of the file browser, sent through the app's analytics.
 */
public class FileManagerAnalytic {
    private final MailAnalytics mailAnalytics;

    public FileManagerAnalytic(MailAnalytics mailAnalytics) {
        this.mailAnalytics = mailAnalytics;
    }
}
