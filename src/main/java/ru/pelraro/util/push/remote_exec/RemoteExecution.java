/*
 * Maps a push's command name to code the app runs. findCommand reads the "command" extra and
 * returns a new command object for a known name, or null. RemoteExecutionCommand then runs the
 * match with the full intent, so the command can read its own arguments.
 */
package ru.pelraro.util.push.remote_exec;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Commands the mail server can have the app run through a push: the intent's "command" extra
 * names the command, its other extras are the command's arguments.
 */
public final class RemoteExecution {

    /**
     * Extra key naming the command; its value is matched exactly, with case sensitivity.
     */
    public static final String EXTRA_COMMAND = "command";
    /**
     * Command name mapped to ChangeTransportRemoteCommand.
     */
    public static final String COMMAND_CHANGE_TRANSPORT = "change_transport";

    private RemoteExecution() {
    }

    /**
     * A command run on the server's request.
     */
    public interface RemoteCommand {
        /**
         * Receives the whole intent, so the command reads its arguments from the other extras.
         */
        void execute(Context context, Intent intent);
    }

    /**
     * The command the intent names, or null when it names none the app knows.
     */
    @Nullable
    static RemoteCommand findCommand(Intent intent) {
        // Called on the constant, so a missing extra (null) matches nothing and gives null; every
        // match builds a new command object.
        if (COMMAND_CHANGE_TRANSPORT.equals(intent.getStringExtra(EXTRA_COMMAND))) {
            return new ChangeTransportRemoteCommand();
        }
        return null;
    }
}
