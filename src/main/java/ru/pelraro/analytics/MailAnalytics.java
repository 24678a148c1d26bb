package ru.pelraro.analytics;

/**
 * The app's analytics as the feature analytics (sign-in, PIN, file browser, caller identification,
 * mini apps) are made with; it is the same instance as {@link MailAppAnalytics}.
 */
public interface MailAnalytics {
}
