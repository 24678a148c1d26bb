/*
 * Has a single method, so a lambda can implement it; it receives the finished command.
 */
package ru.pelraro.mailbox.cmd;

/**
 * Told of each command of a {@link SimultaneousCommandGroup} as it completes.
 */
public interface SingleCommandCallback {
    void onSingleCommandCompleted(Command<?, ?> command);
}
