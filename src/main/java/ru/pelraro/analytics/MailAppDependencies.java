/*
 * Lazily creates one shared MailAppAnalyticsImpl and returns it under any of its three interfaces.
 */
package ru.pelraro.analytics;

import android.content.Context;

/**
 * Gives the app's analytics to code that is not injected.
 */
public final class MailAppDependencies {
    /**
     * volatile, so a thread that reads a non-null reference also sees the fully built object.
     */
    private static volatile MailAppAnalyticsImpl analytics;

    private MailAppDependencies() {
    }

    public static MailAppAnalytics analytics(Context context) {
        if (analytics == null) {
            synchronized (MailAppDependencies.class) {
                // Checked again under the class lock, so two threads that both pass the first
                // check still create only one instance.
                if (analytics == null) {
                    analytics = new MailAppAnalyticsImpl();
                }
            }
        }
        return analytics;
    }

    /**
     * The same analytics, by the events that Kotlin code sends.
     */
    public static MailAnalyticsKt analyticsKt(Context context) {
        analytics(context);
        return analytics;
    }

    /**
     * The same analytics, as the feature analytics are made with.
     */
    public static MailAnalytics mailAnalytics(Context context) {
        analytics(context);
        return analytics;
    }
}
