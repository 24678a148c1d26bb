/*
 * Has a single method, so a lambda or a method reference can be one.
 */
package ru.pelraro.mailbox.cmd;

/**
 * Where an observer of a command's future is called.
 */
public interface Scheduler {
    void schedule(Runnable task);
}
