package ru.pelraro.network;

/**
 * Takes how long the app's requests took, by request name, for analytics; the app's instance is in
 * the Locator.
 */
public interface RequestDurationAnalytics {

    /**
     * The named request took the given time.
     */
    void onRequestFinished(String request, long durationMillis);
}
