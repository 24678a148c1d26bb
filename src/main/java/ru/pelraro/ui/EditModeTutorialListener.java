package ru.pelraro.ui;

/**
 * Told about the steps of the edit mode tutorial of a mail list.
 */
public interface EditModeTutorialListener {
}
