package ru.pelraro.util;

/**
 * Makes the repositories of mail items that fit the state of the reference table.
 */
public interface ReferenceRepoFactory {
}
