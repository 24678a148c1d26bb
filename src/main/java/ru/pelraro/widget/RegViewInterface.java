package ru.pelraro.widget;

/**
 * A field of a registration form that can show that its value is wrong.
 */
public interface RegViewInterface {
    void showError(boolean show);
}
