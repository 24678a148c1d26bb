package ru.pelraro.logic.sendmessage;

/**
 * Why the send progress of an account is reported.
 */
public enum NotificationType {
    /**
     * The account is being logged out: its sending stops.
     */
    LOGOUT
}
