/*
 * Maps a server command's status onto three outcomes: success is checked first, then the two
 * session-refusal classes, and everything else becomes a retryable error.
 */
package ru.pelraro.logic.usecase;

import androidx.annotation.Nullable;

import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;

/**
 * How the last refresh of a list from the server ended.
 */
public enum RefreshResult {
    /**
     * The server answered and the list holds its items.
     */
    SUCCESS,
    /**
     * The server could not be reached or failed; asking again may help.
     */
    ERROR_CAN_RETRY,
    /**
     * The server refused the account's session; asking again does not help until the user signs
     * in again.
     */
    ERROR;

    /**
     * The result of a server command's status.
     */
    public static RefreshResult of(@Nullable Object status) {
        // Success is tested before the class checks, so any status that statusOK() accepts gives
        // SUCCESS whatever its class.
        if (NetworkCommand.statusOK(status)) {
            return SUCCESS;
        }
        if (status instanceof NetworkCommandStatus.NO_AUTH || status instanceof NetworkCommandStatus.BAD_SESSION) {
            return ERROR;
        }
        // Every other status lands here. A null status that statusOK() rejects also ends here,
        // because instanceof is false for null.
        return ERROR_CAN_RETRY;
    }
}
