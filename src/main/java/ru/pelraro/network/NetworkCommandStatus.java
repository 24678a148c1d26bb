/*
 * Gathers the network-specific statuses that NetworkCommand and its processors return alongside
 * the common ones. Each is a CommandStatus subclass carrying optional data.
 */
package ru.pelraro.network;

import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * The outcomes of a network command beyond those of every command.
 */
public final class NetworkCommandStatus {

    /**
     * Only holds nested classes and is never instantiated.
     */
    private NetworkCommandStatus() {
    }

    /**
     * Every attempt failed with an I/O error; the data is the last one.
     */
    public static class ERROR_RETRY_LIMIT_EXCEEDED<T> extends CommandStatus<T> {
        public ERROR_RETRY_LIMIT_EXCEEDED(T data) {
            super(data);
        }
    }

    /**
     * The server refused the request as not authorized (HTTP 401).
     */
    public static class NO_AUTH<T> extends CommandStatus<T> {
        public NO_AUTH() {
            // No data: the status alone says what happened.
            super(null);
        }
    }

    /**
     * The request needed a session and there was no valid one; the data is why.
     */
    public static class BAD_SESSION<T> extends CommandStatus<T> {
        public BAD_SESSION(T data) {
            super(data);
        }
    }

    /**
     * The folder may not be opened without its password (or at all); the data is the server's
     * description.
     */
    public static class FOLDER_ACCESS_DENIED<T> extends CommandStatus<T> {
        public FOLDER_ACCESS_DENIED(T data) {
            super(data);
        }
    }
}
