package ru.pelraro.pin;

/**
 * Opens the PIN screens.
 */
public class PinNavigator {
}
