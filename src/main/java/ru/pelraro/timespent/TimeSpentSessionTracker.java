/*
 * Holds the TimeSpentTrackerStorage passed to its constructor in a final field for the life of the
 * object.
 */
package ru.pelraro.timespent;

import ru.pelraro.timespent.storage.TimeSpentTrackerStorage;

/**
 * Tracks the time spent in a session of a mini app, kept in the time spent storage.
 */
public class TimeSpentSessionTracker {
    private final TimeSpentTrackerStorage storage;

    public TimeSpentSessionTracker(TimeSpentTrackerStorage storage) {
        this.storage = storage;
    }
}
