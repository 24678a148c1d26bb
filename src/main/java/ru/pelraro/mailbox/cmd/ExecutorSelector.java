/*
 * Lets a command ask for the executor it runs on by name: either a shared one, or one that takes
 * its commands strictly one after another.
 */
package ru.pelraro.mailbox.cmd;

/**
 * Gives commands their executors by name ("DATABASE", "CACHE_IO", "IPC", "PREVIEW", "NETWORK"...).
 */
public interface ExecutorSelector {
    CommandExecutor getExecutor(String name);

    /**
     * An executor of that name that runs one command at a time, in the order they come.
     */
    CommandExecutor getSingleCommandExecutor(String name);
}
