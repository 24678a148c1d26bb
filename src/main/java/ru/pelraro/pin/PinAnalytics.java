/*
 * Holds the two analytics objects it is built with, one of each type, in final fields;
 * constructing it only stores them.
 */
package ru.pelraro.pin;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.analytics.MailAnalyticsKt;

/**
 * The analytics of the PIN screens, sent through the app's analytics.
 */
public class PinAnalytics {
    private final MailAnalytics mailAnalytics;
    private final MailAnalyticsKt mailAnalyticsKt;

    public PinAnalytics(MailAnalytics mailAnalytics, MailAnalyticsKt mailAnalyticsKt) {
        this.mailAnalytics = mailAnalytics;
        this.mailAnalyticsKt = mailAnalyticsKt;
    }
}
