/*
 * Callback interface that receives a CheckPinStatus, VALID or INVALID, when a check ends.
 */
package ru.pelraro.pin.check;

/**
 * Told the outcome of a PIN check.
 */
public interface CheckPinListener {
    void onPinChecked(CheckPinStatus status);
}
