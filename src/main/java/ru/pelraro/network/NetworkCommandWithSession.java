/*
 * Holds only the session exception. NetworkCommand.onExecute catches it from prepareService and
 * returns BAD_SESSION at once, with no further attempt.
 */
package ru.pelraro.network;

/**
 * The session-bound side of network commands.
 */
public final class NetworkCommandWithSession {

    private NetworkCommandWithSession() {
    }

    /**
     * Thrown while preparing a request that needs a session when there is no valid one; the
     * command ends with {@link NetworkCommandStatus.BAD_SESSION}.
     */
    public static class BadSessionException extends Exception {
        public BadSessionException(String message) {
            super(message);
        }
    }
}
