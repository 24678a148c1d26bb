/*
 * Keeps the MailAnalytics given at construction, for the caller identification's reports.
 */
package ru.pelraro.calleridentification;

import ru.pelraro.analytics.MailAnalytics;

/**
 * The analytics of the caller identification, sent through the app's analytics.
 */
public class CallerIdentificationAnalytics {
    private final MailAnalytics mailAnalytics;

    public CallerIdentificationAnalytics(MailAnalytics mailAnalytics) {
        this.mailAnalytics = mailAnalytics;
    }
}
