/*
 * Appends the extra state of a report into the caller's builder.
 */
package ru.pelraro.util.asserter;

/**
 * Extra state attached to a failed assertion, written out with its report.
 */
public interface Description {
    void describeTo(StringBuilder out);
}
