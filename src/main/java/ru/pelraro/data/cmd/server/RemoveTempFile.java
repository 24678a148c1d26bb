/*
 * Deletes the file at the path given as params, on the FILE_IO executor.
 */
package ru.pelraro.data.cmd.server;

import java.io.File;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Deletes a temporary file (one made to be uploaded); OK when it is gone, ERROR when it could
 * not be deleted.
 */
public class RemoveTempFile extends Command<String, CommandStatus<?>> {

    public RemoveTempFile(String path) {
        super(path);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final File file = new File(getParams());
        // A missing file counts as already removed, so the result is OK without calling delete.
        // Only a failed delete gives ERROR, and that ERROR carries the path.
        return !file.exists() || file.delete() ? new CommandStatus.OK<>() : new CommandStatus.ERROR<>(getParams());
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("FILE_IO");
    }
}
