/*
 * Hands out asserters backed by the log. Each report is the message, a newline and whatever the
 * description appends. It is written at error level under the asserter's name, with the error's
 * stack trace when there is one.
 */
package ru.pelraro.util.asserter;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Gives the asserter of a named place. A report is written to the error log under the asserter's
 * name, with its description and the error's stack trace.
 */
public final class Assertions {

    /**
     * The tag used when no name is given.
     */
    private static final String DEFAULT_NAME = "Assertions";

    private Assertions() {
    }

    public static Asserter getAsserter(Context context) {
        return getAsserter(context, DEFAULT_NAME);
    }

    public static Asserter getAsserter(Context context, String name) {
        return new LogAsserter(name);
    }

    private static class LogAsserter implements Asserter {
        private final String name;

        LogAsserter(String name) {
            this.name = name;
        }

        @Override
        public void reportError(String message, Description description) {
            // The two-argument form is the three-argument one with no error.
            reportError(message, null, description);
        }

        @Override
        public void reportError(String message, @Nullable Throwable error, Description description) {
            StringBuilder report = new StringBuilder(message).append('\n');
            // The description appends straight into the same builder, after the message line.
            description.describeTo(report);
            android.util.Log.e(name, report.toString(), error);
        }
    }
}
