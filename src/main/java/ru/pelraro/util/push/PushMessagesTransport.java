package ru.pelraro.util.push;

/**
 * A way push messages reach the device (a push service): it registers the device's push token
 * with the mail server for the accounts, so that their new mail is pushed.
 */
public interface PushMessagesTransport {

    /**
     * Asks the push service for the device's current token and registers it again with the mail
     * server when it is not the one registered.
     */
    void checkToken();

    /**
     * Stops push messages through this transport: the token is taken back from the mail server.
     */
    void unregister();
}
