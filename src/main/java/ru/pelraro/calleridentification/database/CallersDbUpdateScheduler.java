/*
 * Joins the app's WorkScheduler with a CallersDbStateHandler, both given at construction;
 * CallerIdentificationImpl holds one of these schedulers.
 */
package ru.pelraro.calleridentification.database;

import ru.pelraro.march.internal.work.WorkScheduler;

/**
 * Schedules the updates of the callers database with the app's work scheduler.
 */
public class CallersDbUpdateScheduler {
    private final WorkScheduler workScheduler;
    private final CallersDbStateHandler stateHandler;

    public CallersDbUpdateScheduler(WorkScheduler workScheduler, CallersDbStateHandler stateHandler) {
        this.workScheduler = workScheduler;
        this.stateHandler = stateHandler;
    }
}
