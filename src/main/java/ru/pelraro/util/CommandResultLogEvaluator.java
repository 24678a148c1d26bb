/*
 * Joins the command's simple class name and its result's string form; a null result is written as
 * "null".
 */
package ru.pelraro.util;

import androidx.annotation.NonNull;

import ru.pelraro.mailbox.cmd.Command;

/**
 * Tells in one line how a command ended, for logs and error texts: the command's name and its
 * result.
 */
public class CommandResultLogEvaluator {

    @NonNull
    public String evaluate(@NonNull Command<?, ?> command) {
        return command.getClass().getSimpleName() + ": " + command.getResult();
    }
}
