/*
 * Gives SynchronousExecutorSelector the name "transport-change"; the constructor adds nothing
 * else, so all behaviour comes from that superclass.
 */
package ru.pelraro.arbiter;

/**
 * The selector the clean-ups of a transport change run on: one thread of their own, so that
 * clean-ups of successive changes run in the order the changes were made.
 */
public class TransportChangeExecutorSelector extends SynchronousExecutorSelector {

    public TransportChangeExecutorSelector() {
        super("transport-change");
    }
}
