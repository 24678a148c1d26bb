package ru.pelraro.arbiter;

import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;

/**
 * The executor selector the app's requests run on: each named executor is the app's thread pool
 * of that name.
 */
public class RequestArbiter implements ExecutorSelector {

    private final ExecutorSelector pools = ExecutorSelectors.defaultSelector();

    @Override
    public CommandExecutor getExecutor(String name) {
        return pools.getExecutor(name);
    }

    @Override
    public CommandExecutor getSingleCommandExecutor(String name) {
        return pools.getSingleCommandExecutor(name);
    }
}
