/*
 * Walks the logs directory recursively and writes each file into a zip stream, prefixing every
 * entry with the directory's own name. Any IOException, including the one raised on cancel, closes
 * the stream, deletes the partial archive and yields ERROR.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Packs the app's log files into one zip archive of the given name in the cache directory, for the
 * user to send to support. The status is OK with the archive, or ERROR with the failure; a failed
 * archive is deleted.
 */
@LogConfig(logLevel = Level.D, logTag = "MakeDebugDataZipArchiveCmd")
public class MakeDebugDataZipArchiveCmd extends Command<String, CommandStatus<?>> {
    private static final Log LOG = Log.getLog(MakeDebugDataZipArchiveCmd.class);

    private final Context context;

    public MakeDebugDataZipArchiveCmd(Context context, String fileName) {
        super(fileName);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final File logsDir = DirectoryRepository.from(context).getLogsDir();
        // The name comes from the params. An existing file of that name is overwritten, because
        // FileOutputStream truncates it.
        final File archive = new File(context.getCacheDir(), getParams());
        // Closing the zip writes its central directory. A failure during that close is also caught
        // below, so a half-written archive is never reported OK.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            // Entries start with the logs directory's name: a directory named logs holding a.txt
            // gives the entry "logs/a.txt".
            addDirectory(zip, logsDir, logsDir.getName());
        } catch (IOException e) {
            LOG.e("Cannot make " + archive, e);
            // The partial archive is removed, so the cache never keeps a broken zip.
            archive.delete();
            return new CommandStatus.ERROR<>(e);
        }
        return new CommandStatus.OK<>(archive);
    }

    private void addDirectory(ZipOutputStream zip, File directory, String path) throws IOException {
        final File[] files = directory.listFiles();
        // listFiles gives null when the path is not a directory or cannot be read. Nothing is
        // added then, and a missing logs directory gives an empty archive.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Cancellation is checked before each file and thrown as IOException, so the same
            // cleanup runs: the archive is deleted and ERROR is returned.
            if (isCancelled()) {
                throw new IOException("Cancelled");
            }
            final String name = path + "/" + file.getName();
            // Subdirectories recurse with the longer path, so the archive mirrors the tree.
            if (file.isDirectory()) {
                addDirectory(zip, file, name);
            } else {
                // Entries follow listFiles order, which File does not sort.
                zip.putNextEntry(new ZipEntry(name));
                try (InputStream in = new FileInputStream(file)) {
                    final byte[] buffer = new byte[8192];
                    int count;
                    // read returns -1 at the end of the file, which ends the loop.
                    while ((count = in.read(buffer)) > 0) {
                        zip.write(buffer, 0, count);
                    }
                }
                // Each entry is closed before the next one is put.
                zip.closeEntry();
            }
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("FILE_IO");
    }
}
