/*
 * Callback with one method and no arguments, called when saving a PIN completes.
 */
package ru.pelraro.pin.check;

/**
 * Told when a PIN has been saved.
 */
public interface SavePinListener {
    void onCompleted();
}
