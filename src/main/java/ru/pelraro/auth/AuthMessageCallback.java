/*
 * A single-method hook through which the screens pass each Message to their host.
 */
package ru.pelraro.auth;

/**
 * A host of the sign-in screens: it handles the messages they send (open the login screen, ...).
 */
public interface AuthMessageCallback {
    void onMessageHandle(Message message);
}
