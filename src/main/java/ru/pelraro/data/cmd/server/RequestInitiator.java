package ru.pelraro.data.cmd.server;

/**
 * Who started a request for mail content.
 */
public enum RequestInitiator {
    /** The user asked for it. */
    MANUAL
}
