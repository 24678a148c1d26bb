/*
 * Produces the value for the read-duration event and uses abort() to report that the event is
 * dropped; evaluate must run before abort() is asked, since only evaluate sets the flag.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.Nullable;

import ru.pelraro.analytics.LogEvaluator;

/**
 * Analytics value of how long a mail was read: the whole seconds of the read duration. A
 * duration below one second is no read, and the event is not sent (abort).
 */
public class MessageReadDurationEvaluator implements LogEvaluator<Long> {
    private boolean abort;

    @Nullable
    @Override
    public String evaluate(Long durationMillis) {
        // Integer division truncates, so 1999 ms gives 1 and 999 ms gives 0; a null argument
        // throws on unboxing.
        long seconds = durationMillis / 1000L;
        if (seconds < 1L) {
            abort = true;
            return null;
        }
        return String.valueOf(seconds);
    }

    @Override
    public boolean abort() {
        return abort;
    }
}
