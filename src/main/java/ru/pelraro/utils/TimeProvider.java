package ru.pelraro.utils;

/**
 * Tells the current time; the app's instance is in the Locator, so that the time can be set in
 * tests.
 */
public interface TimeProvider {
    /**
     * Milliseconds since the epoch.
     */
    long getCurrentTimeMillis();
}
