package ru.pelraro.logic.content;

/**
 * The contacts side of the data manager.
 */
public interface ContactDataManager {
}
