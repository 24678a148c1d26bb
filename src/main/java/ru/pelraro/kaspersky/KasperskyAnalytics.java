/*
 * Holds the app analytics object it is built with and no other state.
 */
package ru.pelraro.kaspersky;

import ru.pelraro.analytics.MailAppAnalytics;

/**
 * The analytics of the Kaspersky feature screens, sent through the app analytics.
 */
public class KasperskyAnalytics {
    private final MailAppAnalytics analytics;

    public KasperskyAnalytics(MailAppAnalytics analytics) {
        this.analytics = analytics;
    }
}
