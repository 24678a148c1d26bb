package ru.pelraro.utils.safeutils;

/**
 * Handles a value and gives a result, e.g. the result to fall back to when a safe call fails.
 */
public interface Handler<A, R> {
    R call(A value);
}
