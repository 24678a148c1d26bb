/*
 * Severity levels declared in ascending order, so Log compares them by ordinal to filter; each
 * carries the matching android.util.Log priority for println.
 */
package ru.pelraro.util.log;

/**
 * Log levels from the most to the least verbose; each writes with the matching android.util.Log
 * priority.
 */
public enum Level {
    V(android.util.Log.VERBOSE),
    D(android.util.Log.DEBUG),
    I(android.util.Log.INFO),
    W(android.util.Log.WARN),
    E(android.util.Log.ERROR);

    private final int priority;

    Level(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
