/*
 * Builds the source from the directory path and file name in Params, creates the destination
 * directory if needed, picks a free name there with freeFile, and moves the bytes with moveFile.
 * Every failure ends as an ERROR status rather than a thrown exception. The work runs on the
 * executor named "FILE_IO", and copy is also used by the other two attachment commands for their
 * stream copies.
 */
package ru.pelraro.logic.cmd.attachments;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Moves a downloaded attachment file into another directory, keeping its name; a file of that name
 * already there gets a numbered name next to it. The status is OK with the moved file, or ERROR with
 * the failure.
 */
@LogConfig(logLevel = Level.D, logTag = "MoveAttachmentCommand")
public class MoveAttachmentCommand extends Command<MoveAttachmentCommand.Params, CommandStatus<?>> {
    private static final Log LOG = Log.getLog(MoveAttachmentCommand.class);

    private final Context context;

    public MoveAttachmentCommand(Context context, Params params) {
        super(params);
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final Params params = getParams();
        final File source = new File(params.getSourceDirPath(), params.getFileName());
        if (!source.exists()) {
            return new CommandStatus.ERROR<>(new IOException("No file " + source));
        }
        final File destinationDir = params.getDestinationDir();
        // An existing directory passes. Otherwise mkdirs must create it and any missing parents,
        // and a path that is a plain file fails here.
        if (!destinationDir.isDirectory() && !destinationDir.mkdirs()) {
            return new CommandStatus.ERROR<>(new IOException("Cannot create " + destinationDir));
        }
        final File destination = freeFile(destinationDir, params.getFileName());
        try {
            moveFile(source, destination);
            return new CommandStatus.OK<>(destination);
        } catch (IOException e) {
            LOG.e("Cannot move " + source + " to " + destination, e);
            return new CommandStatus.ERROR<>(e);
        }
    }

    /**
     * The file of that name in the directory, or "name (n).ext" with the first n that is free.
     */
    static File freeFile(File directory, String fileName) {
        File file = new File(directory, fileName);
        // Only a dot after the first character splits off the extension. If "report.pdf" is taken,
        // this gives "report (1).pdf", then "report (2).pdf", and "a.tar.gz" gives "a.tar (1).gz".
        // Names like ".profile" or "notes" get the number at the end, as ".profile (1)".
        final int dot = fileName.lastIndexOf('.');
        final String base = dot > 0 ? fileName.substring(0, dot) : fileName;
        final String extension = dot > 0 ? fileName.substring(dot) : "";
        // The loop stops at the first name that does not exist when checked, and n counts up from
        // 1 with no upper bound.
        for (int n = 1; file.exists(); n++) {
            file = new File(directory, base + " (" + n + ")" + extension);
        }
        return file;
    }

    /**
     * Renames the file where the file system allows it, else copies it and deletes the source.
     */
    static void moveFile(File source, File destination) throws IOException {
        // renameTo moves the file without copying when both paths are on the same file system, and
        // it returns false rather than throwing when it cannot. The copy below covers that case.
        if (source.renameTo(destination)) {
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            copy(in, out);
        }
        // The copy has already succeeded, so a source that cannot be deleted is only logged, and
        // the move still counts as done.
        if (!source.delete()) {
            LOG.w("Cannot delete " + source + " after copying it");
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        final byte[] buffer = new byte[8192];
        int count;
        // read returns -1 at end of stream, which ends the loop. The output is flushed but not
        // closed, because callers close both streams themselves.
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        out.flush();
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("FILE_IO");
    }

    /**
     * The name of the file, the directory it is in, and the directory it goes to.
     */
    public static class Params {
        private final String fileName;
        private final String sourceDirPath;
        private final File destinationDir;

        public Params(String fileName, String sourceDirPath, File destinationDir) {
            this.fileName = fileName;
            this.sourceDirPath = sourceDirPath;
            this.destinationDir = destinationDir;
        }

        public String getFileName() {
            return fileName;
        }

        public String getSourceDirPath() {
            return sourceDirPath;
        }

        public File getDestinationDir() {
            return destinationDir;
        }
    }
}
