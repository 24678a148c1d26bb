package ru.pelraro.pin.check;

/**
 * The outcome of checking a typed PIN against the stored one.
 */
public enum CheckPinStatus {
    /** The PIN matches the stored one. */
    VALID,
    /** The PIN does not match the stored one, or no PIN is stored. */
    INVALID
}
