/*
 * Deletes each listed file recursively. delete handles one file or directory and deleteContent a
 * directory's children, each calling the other. Deletion goes on after a failure; only the first
 * file that could not be deleted is reported and logged as a warning.
 */
package ru.pelraro.data.cmd.fs;

import java.io.File;
import java.util.List;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Deletes the given files; a directory is deleted with everything in it. The status is OK when
 * none of them is left, ERROR with the first file that could not be deleted otherwise.
 */
@LogConfig(logLevel = Level.D, logTag = "DeleteFilesCommand")
public class DeleteFilesCommand extends Command<List<File>, CommandStatus<?>> {
    private static final Log LOG = Log.getLog(DeleteFilesCommand.class);

    public DeleteFilesCommand(List<File> files) {
        super(files);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        File failed = null;
        for (File file : getParams()) {
            File notDeleted = delete(file);
            // Only the first failure is kept; later files are still attempted, but their failures
            // are not reported.
            if (failed == null) {
                failed = notDeleted;
            }
        }
        if (failed != null) {
            LOG.w("Cannot delete " + failed);
            return new CommandStatus.ERROR<>(failed);
        }
        return new CommandStatus.OK<>();
    }

    /**
     * Deletes the file, or the directory and its content.
     *
     * @return the first file that could not be deleted, or null
     */
    static File delete(File file) {
        File failed = null;
        // The content goes first, because File.delete removes a directory only when it is empty.
        if (file.isDirectory()) {
            failed = deleteContent(file);
        }
        // Checking exists first makes a file that is already gone count as deleted. A directory
        // with undeleted content fails too, but the deeper file stays the one reported: with dir/a
        // stuck, delete(dir) returns dir/a, not dir.
        if (file.exists() && !file.delete() && failed == null) {
            failed = file;
        }
        return failed;
    }

    /**
     * Deletes what the directory holds and keeps the directory.
     *
     * @return the first file that could not be deleted, or null
     */
    static File deleteContent(File directory) {
        File failed = null;
        // listFiles returns null for a non-directory or on an I/O error, which is treated as
        // nothing to delete.
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                File notDeleted = delete(child);
                if (failed == null) {
                    failed = notDeleted;
                }
            }
        }
        return failed;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("FILE_IO");
    }
}
