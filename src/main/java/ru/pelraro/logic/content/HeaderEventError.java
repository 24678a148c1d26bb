package ru.pelraro.logic.content;

/**
 * What went wrong with a mail header event, as reported to a header event listener.
 */
public interface HeaderEventError {
}
