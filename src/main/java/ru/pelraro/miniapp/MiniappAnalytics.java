/*
 * Holds the MailAnalytics it is built with; MiniappModule passes an instance of this class into
 * VkAuthInteractor.
 */
package ru.pelraro.miniapp;

import ru.pelraro.analytics.MailAnalytics;

/**
 * The analytics of the mini apps, sent through the app's analytics.
 */
public class MiniappAnalytics {
    private final MailAnalytics mailAnalytics;

    public MiniappAnalytics(MailAnalytics mailAnalytics) {
        this.mailAnalytics = mailAnalytics;
    }
}
