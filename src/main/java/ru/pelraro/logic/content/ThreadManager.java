package ru.pelraro.logic.content;

/**
 * The mail-thread side of the data manager.
 */
public interface ThreadManager {
}
