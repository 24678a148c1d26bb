/*
 * Maps a duration in milliseconds to a short label, with one limit fixed per instance.
 */
package ru.pelraro.analytics;

/**
 * Turns a measured time into the value an analytics event takes: whole seconds, with every time
 * past the limit given as one value, so that the event has few distinct values.
 */
public class TimerEvaluator {
    private final int maxSeconds;

    public TimerEvaluator(int maxSeconds) {
        this.maxSeconds = maxSeconds;
    }

    public String evaluate(long millis) {
        // Integer division drops the rest: with maxSeconds 10, 10999 ms gives 10, while 11000 ms
        // gives >10.
        long seconds = millis / 1000;
        return seconds > maxSeconds ? ">" + maxSeconds : String.valueOf(seconds);
    }
}
