/*
 * Copies the stored values from the first argument into the second.
 */
package ru.pelraro.logic.content;

/**
 * Copies the stored values of one entity into another of the same type.
 */
public interface EntityMapper<T> {
    void mapFrom(T from, T to);
}
