package ru.pelraro.analytics;

import android.content.Context;

/**
 * Gives the app's analytics to code that is not injected.
 */
public final class MailAppDependencies {
    private static volatile MailAppAnalytics analytics;

    private MailAppDependencies() {
    }

    public static MailAppAnalytics analytics(Context context) {
        if (analytics == null) {
            synchronized (MailAppDependencies.class) {
                if (analytics == null) {
                    analytics = new MailAppAnalyticsImpl();
                }
            }
        }
        return analytics;
    }
}
