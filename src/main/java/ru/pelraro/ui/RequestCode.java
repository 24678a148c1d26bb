package ru.pelraro.ui;

/**
 * Request codes of the activities and flows the app starts for a result.
 */
public enum RequestCode {
    APP_UPDATE_TRIGGERED;

    public int id() {
        return ordinal() + 1;
    }
}
