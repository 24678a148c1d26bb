/*
 * Has a single method, so a lambda can serve as the listener.
 */
package ru.pelraro.mailbox.cmd;

/**
 * Told when a command has run to its end (with any result, or cancelled); it reads the outcome
 * from the command itself.
 */
public interface OnCommandCompleted {
    void onCommandCompleted(Command<?, ?> command);
}
