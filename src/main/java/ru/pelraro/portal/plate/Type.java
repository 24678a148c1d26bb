/*
 * Two constants; PlateState compares them with == as enum values.
 */
package ru.pelraro.portal.plate;

/**
 * The kind of a plate shown over the mail list: a report of something that went well or of
 * something that failed.
 */
public enum Type {
    SUCCESS,
    ERROR
}
