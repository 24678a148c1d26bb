/*
 * Empties the logs directory through DeleteFilesCommand.deleteContent on the file I/O executor.
 */
package ru.pelraro.data.cmd.fs;

import java.io.File;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Deletes the app's log files: everything in the logs directory, which itself stays for the logs
 * written from now on. The status is ERROR with the first file that could not be deleted.
 */
public class CleanLogCommand extends Command<File, CommandStatus<?>> {

    public CleanLogCommand(File logsDirectory) {
        super(logsDirectory);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        // deleteContent goes on after a failure, so every deletable file is still removed; a
        // missing directory lists nothing and yields OK.
        File failed = DeleteFilesCommand.deleteContent(getParams());
        if (failed != null) {
            return new CommandStatus.ERROR<>(failed);
        }
        return new CommandStatus.OK<>();
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("FILE_IO");
    }
}
