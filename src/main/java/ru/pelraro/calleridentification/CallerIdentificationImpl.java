/*
 * Implements CallerIdentification on three dependencies given at construction: a context, the
 * CallersDbUpdateScheduler that keeps the callers database current, and a SharedPreferences
 * instance. The context is stored as passed, not reduced to the application context.
 */
package ru.pelraro.calleridentification;

import android.content.Context;
import android.content.SharedPreferences;

import ru.pelraro.calleridentification.database.CallersDbUpdateScheduler;

/**
 * The app's caller identification, on the callers database that its update scheduler keeps current.
 */
public class CallerIdentificationImpl implements CallerIdentification {
    private final Context context;
    private final CallersDbUpdateScheduler updateScheduler;
    private final SharedPreferences preferences;

    public CallerIdentificationImpl(Context context, CallersDbUpdateScheduler updateScheduler,
                                    SharedPreferences preferences) {
        this.context = context;
        this.updateScheduler = updateScheduler;
        this.preferences = preferences;
    }
}
