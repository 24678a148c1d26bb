package ru.pelraro.calleridentification;

/**
 * The app's identification of incoming callers (whose number is calling), as the start-up
 * statistics report it.
 */
public interface CallerIdentification {
}
