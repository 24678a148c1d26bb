/*
 * Pairs the caller identification analytics with a SharedPreferences instance;
 * CallersDbUpdateScheduler is built with this handler and reaches the database state through it.
 */
package ru.pelraro.calleridentification.database;

import android.content.SharedPreferences;

import ru.pelraro.calleridentification.CallerIdentificationAnalytics;

/**
 * Keeps the state of the callers database (in the app's preferences) and reports it to the caller
 * identification analytics.
 */
public class CallersDbStateHandler {
    private final CallerIdentificationAnalytics analytics;
    private final SharedPreferences preferences;

    public CallersDbStateHandler(CallerIdentificationAnalytics analytics, SharedPreferences preferences) {
        this.analytics = analytics;
        this.preferences = preferences;
    }
}
